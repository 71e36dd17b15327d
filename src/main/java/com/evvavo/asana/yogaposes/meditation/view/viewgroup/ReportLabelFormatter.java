/*
 * Chart axis formatter that truncates the axis value to an int and uses it as an index into
 * labels. For example, 2.0 gives labels[2], while 7.0 on seven labels logs the exception and
 * returns an empty string.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ReportLabelFormatter extends ValueFormatter {
    final ReportView reportView;
    final String[] labels;

    ReportLabelFormatter(ReportView reportView, String[] labels) {
        this.reportView = reportView;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        try {
            return labels[(int) value];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return "";
        }
    }
}
