// Stand-in for MPAndroidChart's YAxis: keeps the settings given; the renderer stand-in draws no axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        INSIDE_CHART
    }

    private YAxisLabelPosition mPosition;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
