/*
 * Consumes every touch on MoreProgramView's root by returning true. Taps on empty areas of the
 * panel therefore never reach the views beneath it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class MoreProgramTouchListener implements View.OnTouchListener {
    final MoreProgramView moreProgramView;

    MoreProgramTouchListener(MoreProgramView moreProgramView) {
        this.moreProgramView = moreProgramView;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
