/*
 * Maps a chart axis value to one of a fixed set of labels by using the value's integer part as the
 * array index. The label array is kept by reference and read on every call.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ReportMonthLabelFormatter extends ValueFormatter
{
    final ReportView reportView;
    final String[] labels;

    ReportMonthLabelFormatter(ReportView reportView, String[] labels)
    {
        this.reportView = reportView;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value)
    {
        // Truncates the value to an index: 6.8 picks labels[6], and any index at or past
        // labels.length shows nothing.
        if ((int)(value) >= labels.length) {
            return "";
        }
        // Negative fractions truncate toward zero, so -0.5 also selects labels[0].
        return labels[(int)value];
    }
}
