package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class PremiumPromptListener implements AdManager.AdCallback {

    final WorkoutNotFinishedHandler activity;

    PremiumPromptListener(WorkoutNotFinishedHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onSkipped() {
        // The result is set before finish() so the caller gets RESULT_CANCELED with the starting
        // intent.
        activity.activity.setResult(Activity.RESULT_CANCELED, activity.activity.getIntent());
        activity.activity.finish();
    }
}
