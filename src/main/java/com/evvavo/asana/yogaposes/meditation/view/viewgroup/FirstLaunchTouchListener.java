package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class FirstLaunchTouchListener implements View.OnTouchListener {
    final FirstLaunchView firstLaunchView;

    FirstLaunchTouchListener(FirstLaunchView view) {
        firstLaunchView = view;
    }

    // Consumes every touch so it does not reach the views underneath.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
