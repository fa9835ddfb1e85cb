// Stand-in for MPAndroidChart's LineDataSet: the points of one line and its drawing settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private final List<Entry> mValues;
    private final String mLabel;
    private int mColor;
    private int mFillColor;
    private int mFillAlpha;
    private boolean mDrawCircles;
    private boolean mDrawFilled;
    private Mode mMode;

    public LineDataSet(List<Entry> values, String label) {
        // A null list stays null here, so getValues returns null, while MPAndroidChart puts an
        // empty list in its place.
        mValues = values;
        mLabel = label;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
