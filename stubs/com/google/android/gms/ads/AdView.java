// Stand-in for AdMob's AdView: a plain, empty view that layouts can hold. It shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing: the ad service stand-in shows no ads.
     */
    public void loadAd(AdRequest request) {
    }
}
