/*
 * Touch handler for LoadingView that returns true for every event, consuming it there so the
 * overlay's parents never receive it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class LoadingTouchListener implements View.OnTouchListener {

    final LoadingView loadingView;

    LoadingTouchListener(final LoadingView view) {
        this.loadingView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
