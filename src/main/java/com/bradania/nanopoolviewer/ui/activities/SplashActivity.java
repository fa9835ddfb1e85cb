/*
 * Shows a splash screen with a version label for 1.5 seconds, then opens the intro on first run or
 * the main screen otherwise, and closes itself. mLocalDb comes from initServices and answers the
 * first-run question.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.services.LocalDb;

public class SplashActivity extends BaseActivity {

    LocalDb mLocalDb;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void afterView() {
        // The version shown is this fixed literal, not read from the package.
        mTvVersion.setText("1.0.7");
        // A Handler made here posts to the main thread, so the Runnable can start activities
        // directly after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left before the delay, e.g. with back: nothing is opened.
                if (isFinishing()) return;
                if (mLocalDb.isFirstRun())
                    startActivity(new Intent(SplashActivity.this, IntroActivity.class));
                else
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Back from the next screen leaves the app instead of returning here.
                finish();
            }
        }, 1500);
    }

    @Override
    protected void initServices() {
        mLocalDb = new LocalDb(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
