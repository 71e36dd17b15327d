/*
 * Value formatter that blanks zero and prints other values truncated toward zero, so 35.8 prints
 * as "35".
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ReportValueFormatter extends ValueFormatter {
    final ReportView reportView;

    ReportValueFormatter(ReportView reportView) {
        this.reportView = reportView;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value == 0f) {
            return "";
        } else {
            return "" + (int) value;
        }
    }
}
