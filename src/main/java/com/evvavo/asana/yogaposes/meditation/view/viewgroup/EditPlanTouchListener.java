/*
 * Touch handler that returns true for every event, so all touches on the view are consumed here.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class EditPlanTouchListener implements View.OnTouchListener {
    final EditPlanView view;

    EditPlanTouchListener(EditPlanView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
