// Working replacement for MPAndroidChart's Legend (the library is not served here): a colour box
// and the data set's label, drawn below the bars or inside the chart area.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private boolean drawInside;

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }
}
