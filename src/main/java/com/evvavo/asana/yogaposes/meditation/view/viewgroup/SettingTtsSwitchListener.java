/*
 * Connects the settings panel's text-to-speech switch to the stored preference, using the panel's
 * context for the write.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.widget.CompoundButton;

import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

/**
 * Each toggle writes the text-to-speech preference at once; there is no confirm or undo step.
 */
class SettingTtsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingView view;

    SettingTtsSwitchListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new checked state is stored as it is; nothing here reads the old value or resets the
        // switch.
        AppPrefs.setTtsEnabled(view.context, isChecked);
    }
}
