// Stand-in for MPAndroidChart's Description: kept settings only, the renderer stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
