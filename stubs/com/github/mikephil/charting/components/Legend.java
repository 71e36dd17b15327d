// Working replacement for MPAndroidChart's Legend (the library is not served here): only its
// switches, since the app always turns the legend off and it is not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * This stub ignores it; MPAndroidChart stores it to draw the legend inside the chart.
     */
    public void setDrawInside(boolean drawInside) {
    }
}
