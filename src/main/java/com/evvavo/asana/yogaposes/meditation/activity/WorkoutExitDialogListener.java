/*
 * When the exit dialog is confirmed, ends the workout activity with RESULT_CANCELED and returns
 * the intent that started it.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;

import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;

class WorkoutExitDialogListener implements StatusDialog.StatusListener {

    final WorkoutActivity workoutActivity;

    WorkoutExitDialogListener(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public void onConfirmed() {
        // setResult must run before finish() for the caller to receive this result.
        workoutActivity.setResult(Activity.RESULT_CANCELED, workoutActivity.getIntent());
        workoutActivity.finish();
    }
}
