/*
 * Chart formatter that treats the axis value as an index into the given int array and shows that
 * element, or an empty label past the array's end.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ArrayIndexFormatter extends ValueFormatter {
    final ReportView view;
    final int[] values;

    ArrayIndexFormatter(ReportView view, int[] values) {
        this.view = view;
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero: with values {5, 8, 9}, 1.7 shows "8" and 3.0 shows "".
        return (int) value >= values.length ? "" : String.valueOf(values[(int) value]);
    }
}
