/*
 * Handles a MediaPlayer error during a workout. It shows a short toast, skips past the exercise
 * that failed, and either loads the next one or, when none remain, ends the workout one of two
 * ways.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.media.MediaPlayer;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

class WorkoutErrorListener implements MediaPlayer.OnErrorListener {

    final WorkoutActivity workoutActivity;

    WorkoutErrorListener(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastHelper.showShortToast(workoutActivity, workoutActivity.getResources().getString(R.string.video_error_skip));
        // skip the failed exercise and move on
        workoutActivity.currentIndex++;
        // The test currentIndex <= size - 1 is the same as currentIndex < size. With 3 exercises,
        // a failure at index 2 moves the index to 3, so one of the ending branches runs.
        if (workoutActivity.currentIndex <= workoutActivity.exercises.size() - 1) {
            workoutActivity.loadCurrentExercise();
        } else if (workoutActivity.workoutSeconds == 0) {
            // The choice between completeWorkout and finishWorkout rests only on whether
            // workoutSeconds is exactly 0.
            workoutActivity.completeWorkout();
        } else {
            workoutActivity.finishWorkout();
        }
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called for this error.
        return true;
    }
}
