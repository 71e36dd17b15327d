/*
 * Chart formatter that prints values as integers by truncating toward zero: 4.9 shows "4" and -1.5
 * shows "-1".
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ReportFloatToIntFormatter extends ValueFormatter {
    final ReportView view;

    ReportFloatToIntFormatter(ReportView view) {
        this.view = view;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
