/*
 * Ad callback for leaving a workout early: once the ad step is over, it closes the activity it
 * reaches through the given WorkoutNotFinishedHandler's activity field.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class NotFinishedAdCallback implements AdManager.AdCallback {

    final WorkoutNotFinishedHandler handler;

    NotFinishedAdCallback(WorkoutNotFinishedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSkipped() {
        // The result is set before finish() so the caller gets RESULT_CANCELED with the starting
        // intent.
        handler.activity.setResult(Activity.RESULT_CANCELED, handler.activity.getIntent());
        handler.activity.finish();
    }
}
