/*
 * Touch listener for the plan detail view that returns true for every event, consuming each touch
 * at the attached view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class PlanDetailTouchListener implements View.OnTouchListener {
    final PlanDetailView view;

    PlanDetailTouchListener(PlanDetailView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
