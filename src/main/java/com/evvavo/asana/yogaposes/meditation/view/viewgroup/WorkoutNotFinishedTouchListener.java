/*
 * Touch handler that returns true for every event, consuming all touches on the view it is
 * attached to.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class WorkoutNotFinishedTouchListener implements View.OnTouchListener {
    final WorkoutNotFinishedView view;

    WorkoutNotFinishedTouchListener(WorkoutNotFinishedView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
