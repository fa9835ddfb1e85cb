/*
 * Base for the app's screens, with a fixed onCreate sequence that subclasses plug into. It gets
 * analytics and billing, calls initServices, sets the layout from getLayoutId unless that is 0,
 * binds views with ButterKnife, sets up the optional ad view, then calls afterView. Views are
 * therefore usable only from afterView onward.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradania.nanopoolviewer.R;
import com.bradania.nanopoolviewer.services.BillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseActivity extends AppCompatActivity {
    protected FirebaseAnalytics mFirebaseAnalytics;

    protected BillingService mBillingService;

    @Nullable
    @BindView(R.id.ad_view)
    AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mBillingService = BillingService.getInstance();

        initServices();

        if(getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        ButterKnife.bind(this);

        initAds();
        afterView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change requests portrait orientation again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected abstract int getLayoutId();

    protected abstract void initServices();

    protected abstract void afterView();

    private void initAds() {
        if(mAdView == null) {
            return;
        }

        // Pro users get the banner hidden, but the ad request below still runs whatever the pro
        // status.
        mAdView.setVisibility(mBillingService.isProVersion() ? View.GONE : View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
