/*
 * Formats chart values for a ReportView by casting the float to int, which truncates toward zero,
 * so 3.9 shows as "3" and -2.7 as "-2".
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ReportIntValueFormatter extends ValueFormatter
{
    final ReportView reportView;

    ReportIntValueFormatter(ReportView reportView)
    {
        this.reportView = reportView;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
