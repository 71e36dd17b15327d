/*
 * Touch handler that treats a finished touch anywhere on its view as a request to close the exit
 * content.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the exit view when the touch is released.
 */
class ExitAppTouchDismissListener implements View.OnTouchListener {

    final ExitAppView exitAppView;

    ExitAppTouchDismissListener(ExitAppView exitAppView) {
        this.exitAppView = exitAppView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            exitAppView.hideContent();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming here, so
        // the later ACTION_UP arrives.
        return true;
    }
}
