// Stand-in for MPAndroidChart's Legend: kept settings only, the renderer stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
