/*
 * Base for screens with an optional toolbar. After super.onCreate, a bound toolbar becomes the
 * action bar with an Up arrow, and Up acts as Back.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;

/**
 * A screen whose optional toolbar is the action bar, with Up going back.
 */
public abstract class BaseNavActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before views are bound mToolbar is null, so running this any earlier would skip the
        // toolbar without notice.
        initToolbar();
    }

    private void initToolbar() {
        if (mToolbar == null) {
            return;
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
