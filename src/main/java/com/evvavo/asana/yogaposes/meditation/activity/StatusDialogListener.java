/*
 * Listener for StatusDialog; its only action, onConfirmed, closes the splash without starting
 * another screen or setting a result.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;

/**
 * OK on the splash's status dialog: without a start payload the app cannot go on, so it closes.
 */
class StatusDialogListener implements StatusDialog.StatusListener {

    final SplashActivity splashActivity;

    StatusDialogListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onConfirmed() {
        splashActivity.finish();
    }
}
