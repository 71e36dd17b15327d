/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own touch
 * handling never runs.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.view.MotionEvent;
import android.view.View;

class WorkoutTouchBlocker implements View.OnTouchListener {
    final WorkoutActivity activity;

    WorkoutTouchBlocker(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
