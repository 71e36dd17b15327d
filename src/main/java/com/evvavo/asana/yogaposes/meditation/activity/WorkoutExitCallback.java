/*
 * Ad callback used by WorkoutAdExitTask. When the interstitial is skipped, it ends WorkoutActivity
 * with RESULT_OK and returns the activity's own intent.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class WorkoutExitCallback implements AdManager.AdCallback {
    final WorkoutAdExitTask workoutTask;
    WorkoutExitCallback(WorkoutAdExitTask workoutTask) {
        this.workoutTask = workoutTask;
    }
    @Override
    public void onSkipped() {
        // The activity is reached through the task, which holds the only reference.
        workoutTask.activity.setResult(Activity.RESULT_OK, workoutTask.activity.getIntent());
        workoutTask.activity.finish();
    }
}
