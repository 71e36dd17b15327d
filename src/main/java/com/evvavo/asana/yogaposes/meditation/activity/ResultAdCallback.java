/*
 * Ad callback created by ResultViewListener; it reaches the activity to close through that
 * listener's workoutActivity field.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

/**
 * Once the interstitial after the result screen is over, the workout closes with RESULT_OK and
 * the launching intent.
 */
class ResultAdCallback implements AdManager.AdCallback {
    final ResultViewListener listener;

    ResultAdCallback(ResultViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSkipped() {
        // setResult must come before finish() for the launching screen to receive RESULT_OK.
        listener.workoutActivity.setResult(Activity.RESULT_OK, listener.workoutActivity.getIntent());
        listener.workoutActivity.finish();
    }
}
