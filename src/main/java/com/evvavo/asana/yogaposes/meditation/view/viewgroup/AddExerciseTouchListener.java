/*
 * Touch listener that returns true for every event, so each touch is consumed at the attached view
 * and goes no further.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class AddExerciseTouchListener implements View.OnTouchListener {
    final AddExerciseView addExerciseView;

    AddExerciseTouchListener(AddExerciseView addExerciseView) {
        this.addExerciseView = addExerciseView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
