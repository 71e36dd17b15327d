/*
 * When run, hands the workout's program id, my-plan flag, day id and workoutSeconds to the result
 * view and marks the workout as no longer running.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

class ShowResultRunnable implements Runnable {

    final WorkoutActivity workoutActivity;

    ShowResultRunnable(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public void run() {

        // Binds the result at most once; a null or already shown resultView skips this, but
        // isWorkoutRunning is cleared either way.
        if (workoutActivity.resultView != null && !workoutActivity.resultView.isShowing()) {
            // The values are read when the runnable runs, not when it is posted, so changes made
            // in between are included.
            workoutActivity.resultView.bindResult(workoutActivity.programId, workoutActivity.isMyPlan, workoutActivity.dayId, workoutActivity.workoutSeconds);
        }
        workoutActivity.isWorkoutRunning = false;

    }
}
