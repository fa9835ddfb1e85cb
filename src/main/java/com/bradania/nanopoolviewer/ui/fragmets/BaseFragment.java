/*
 * Base for fragments: inflates the subclass's layout, binds its views with ButterKnife, then runs
 * the subclass's afterView hook, in that order.
 */
package com.bradania.nanopoolviewer.ui.fragmets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, view);

        afterView();

        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void afterView();
}
