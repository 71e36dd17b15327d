package com.evvavo.asana.yogaposes.meditation.activity;

class WorkoutProgressRunnable implements Runnable {

    final WorkoutActivity workoutActivity;

    WorkoutProgressRunnable(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public void run() {

        // Binds the result at most once; a null or already shown resultView skips this, but
        // isWorkoutRunning is cleared either way.
        if (workoutActivity.resultView != null && !workoutActivity.resultView.isShowing()) {
            workoutActivity.resultView.bindResult(workoutActivity.programId, workoutActivity.isMyPlan, workoutActivity.dayId, workoutActivity.finishAction);
        }
        workoutActivity.isWorkoutRunning = false;

    }
}
