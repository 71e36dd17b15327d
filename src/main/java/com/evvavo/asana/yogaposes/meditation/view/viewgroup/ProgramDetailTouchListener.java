/*
 * Touch handler that returns true for every event, so touches on its view are consumed and do not
 * reach views behind it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class ProgramDetailTouchListener implements View.OnTouchListener {

    final ProgramDetailView programDetailView;

    ProgramDetailTouchListener(ProgramDetailView programDetailView) {
        this.programDetailView = programDetailView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
