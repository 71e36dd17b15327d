// Working replacement for MPAndroidChart's YAxis (the library is not served here): the value
// range of the bars and the labels down its side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private int labelCount = 6;
    private boolean forceLabels;
    private float spaceTop = 10f;
    private Float axisMinimum;
    private Float axisMaximum;

    /** count labels; forced means exactly count evenly spaced ones, else round steps near it. */
    public void setLabelCount(int count, boolean force) {
        // This stub only sets a floor of 2; MPAndroidChart also caps the count at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    /** Room above the highest bar, in percent of the range, used while no maximum is set. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The axis range {min, max} for data spanning dataMin..dataMax. */
    public float[] getRange(float dataMin, float dataMax) {
        float min = axisMinimum != null ? axisMinimum : Math.min(0f, dataMin);
        float max = axisMaximum != null ? axisMaximum : dataMax + (dataMax - min) * spaceTop / 100f;
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }

    /** The values at which labels (and grid lines) are drawn for the range min..max. */
    public float[] getLabelValues(float min, float max) {
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                values[i] = min + (max - min) * i / (labelCount - 1);
            }
            return values;
        }
        double raw = (max - min) / (labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        double first = Math.ceil(min / step) * step;
        int count = (int) Math.floor((max - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(0, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
