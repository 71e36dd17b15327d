/*
 * Blocking touch handler for the exit view; it does nothing with the events.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes all touches.
 */
class ExitAppTouchListener implements View.OnTouchListener {

    final ExitAppView exitAppView;

    ExitAppTouchListener(ExitAppView exitAppView) {
        this.exitAppView = exitAppView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled, so none fall through to other handling.
        return true;
    }
}
