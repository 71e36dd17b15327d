/*
 * Calls WorkoutActivity.showControls for each touch event it receives, then returns false so the
 * event still reaches the view's normal touch handling.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.view.MotionEvent;
import android.view.View;

class WorkoutTouchHandler implements View.OnTouchListener {
    final WorkoutActivity activity;

    WorkoutTouchHandler(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.showControls();
        return false;
    }
}
