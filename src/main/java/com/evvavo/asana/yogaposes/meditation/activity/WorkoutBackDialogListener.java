/*
 * Handles the positive button of WorkoutActivity's back dialog. It either abandons the workout
 * with RESULT_CANCELED or completes it, depending on which layout is on screen.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

class WorkoutBackDialogListener implements DialogInterface.OnClickListener {
    final WorkoutActivity activity;
    WorkoutBackDialogListener(WorkoutActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // A visible contentLayout means the workout is abandoned, so the result is canceled.
        // Otherwise completeWorkout takes over the ending.
        if (activity.contentLayout.getVisibility() == View.VISIBLE) {
            activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
            activity.finish();
        } else {
            activity.completeWorkout();
        }
    }
}
