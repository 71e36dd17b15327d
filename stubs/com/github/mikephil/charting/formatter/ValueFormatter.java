// Working replacement for MPAndroidChart's ValueFormatter (the library is not served here):
// turns an axis or bar value into the text the chart draws. Subclasses override getFormattedValue.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
