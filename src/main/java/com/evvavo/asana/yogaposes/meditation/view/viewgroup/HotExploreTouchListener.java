/*
 * Touch handler for HotExploreView's root that returns true for every event, consuming it there so
 * the root's parents never receive it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class HotExploreTouchListener implements View.OnTouchListener {

    final HotExploreView owner;

    HotExploreTouchListener(final HotExploreView view) {
        this.owner = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
