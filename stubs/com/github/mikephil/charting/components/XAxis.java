// Working replacement for MPAndroidChart's XAxis (the library is not served here): where the
// x labels go and at which x values they are drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * This stub has only TOP and BOTTOM, with BOTTOM as the default; MPAndroidChart also has
     * BOTH_SIDED and two inside positions, and its default is TOP.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean centerAxisLabels;
    private boolean granularityEnabled;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Draws each label half a step to the right of its x value, between two bars. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    /** Labels at every whole x value of the visible range instead of only at the entries. */
    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }
}
