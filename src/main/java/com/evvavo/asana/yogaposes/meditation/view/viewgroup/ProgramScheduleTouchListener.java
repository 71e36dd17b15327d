/*
 * Touch handler for ProgramScheduleView that returns true for every event, consuming touches at
 * that view so its parents never receive them.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class ProgramScheduleTouchListener implements View.OnTouchListener {

    final ProgramScheduleView scheduleView;

    ProgramScheduleTouchListener(final ProgramScheduleView view) {
        this.scheduleView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
