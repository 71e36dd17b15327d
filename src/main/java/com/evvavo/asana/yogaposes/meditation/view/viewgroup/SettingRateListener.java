/*
 * Rating dialog handler for the settings screen. The string-argument callback ignores its input.
 * The no-argument callback opens the store page and sets the rated flag.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.StoreUtils;

class SettingRateListener implements com.materialfeedback.materialratedialog.b_2.a_2 {
    final SettingView view;

    SettingRateListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void a(String feedback) {
        // Do nothing
    }

    @Override
    public void a() {
        StoreUtils.openStore(view.context, null);
        AppPrefs.setRated(view.context, true);
    }
}
