/*
 * Callback of the rate dialog shown from MainActivity; it implements a(String) for the dialog
 * closing with a feedback value and a() for rating.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.StoreUtils;

/**
 * Rate dialog offered on leaving the app. Rating opens the store and marks the app as rated;
 * any other outcome closes the app, and either cancel value also counts as rated.
 */
class RateDialogListener implements com.materialfeedback.materialratedialog.b_2.a_2 {
    final MainActivity activity;

    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String feedback) {
        // Any other feedback value still finishes the activity but leaves the rated flag
        // unchanged.
        if (feedback.equals("feedback_cancelled") || feedback.equals("rate_market_cancelled")) {
            AppPrefs.setRated(activity, true);
        }
        activity.finish();
    }

    @Override
    public void a() {
        // The activity is not finished here, unlike in a(String); the store opens while it stays
        // in place.
        StoreUtils.openStore(activity, null);
        AppPrefs.setRated(activity, true);
    }
}
