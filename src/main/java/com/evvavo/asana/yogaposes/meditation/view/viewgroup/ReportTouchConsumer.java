package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installed on ReportView's root view in initViews, so the panel blocks touches.
 */
class ReportTouchConsumer implements View.OnTouchListener {
    final ReportView reportView;

    ReportTouchConsumer(ReportView reportView) {
        this.reportView = reportView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume every touch so it doesn't reach the views beneath
        return true;
    }
}
