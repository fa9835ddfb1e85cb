// Stand-in for MPAndroidChart's AxisBase: the settings shared by the chart's axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private int mTextColor;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
