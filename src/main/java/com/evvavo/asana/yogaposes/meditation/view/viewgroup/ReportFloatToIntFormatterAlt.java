/*
 * Gives the same output as ReportFloatToIntFormatter: the float is cast to int and any fraction is
 * dropped toward zero, so 7.8 becomes "7".
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ReportFloatToIntFormatterAlt extends ValueFormatter {
    final ReportView view;

    ReportFloatToIntFormatterAlt(ReportView view) {
        this.view = view;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
