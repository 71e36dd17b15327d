/*
 * Click listener that starts the setting view's exit animation on any click of the view it is
 * attached to.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SettingView settingView;

    SettingClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.animateOut();
    }
}
