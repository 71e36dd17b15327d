/*
 * Listener of the splash's UpdateDialog.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.util.StoreUtils;
import com.evvavo.asana.yogaposes.meditation.view.dialog.UpdateDialog;

/**
 * Update prompt on the splash: Update leaves the app for its store page, Later goes on to the
 * main screen.
 */
class UpdateDialogCallback implements UpdateDialog.UpdateListener {
    final SplashActivity splashActivity;

    UpdateDialogCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onUpdate() {
        // openStore gets null as its second argument, the same call RateDialogListener makes.
        StoreUtils.openStore(splashActivity, null);
        // finish() follows, so the splash leaves the back stack and the main screen is not opened.
        splashActivity.finish();
    }

    @Override
    public void onLater() {
        // openMainScreen is called directly, with no finish() here.
        splashActivity.openMainScreen();
    }
}
