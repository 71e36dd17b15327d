/*
 * Touch listener for the setting view that returns true for every event, so each touch is consumed
 * at the attached view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchListener implements View.OnTouchListener {
    final SettingView settingView;

    SettingTouchListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
