/*
 * Reports a click inside a row with its item and the clicked view's id.
 */
package com.bradania.nanopoolviewer.ui.adapters;

public interface IOnInnerItemClickListener<T> {
    void onClick(T item, int viewId);
}
