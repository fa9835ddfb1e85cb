/*
 * Switches between an empty-state view and a content view: a null or zero-size list shows the
 * first view and hides the second with GONE, and any other list does the reverse.
 */
package com.bradania.nanopoolviewer.helpers;

import android.view.View;

import java.util.List;

public class UiHelper {
    public static <T> void switchOnDataEmpty(View viewIfEmpty, View viewIfNotEmpty, List<T> data) {
        if (data == null) {
            viewIfEmpty.setVisibility(View.VISIBLE);
            viewIfNotEmpty.setVisibility(View.GONE);
        } else {
            if (data.size() == 0) {
                viewIfEmpty.setVisibility(View.VISIBLE);
                viewIfNotEmpty.setVisibility(View.GONE);
            } else {
                viewIfEmpty.setVisibility(View.GONE);
                viewIfNotEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
