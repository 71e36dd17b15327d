package com.evvavo.asana.yogaposes.meditation.activity;

/**
 * Posted work that resumes the workout's background music.
 */
class WorkoutRunnable implements Runnable {
    final WorkoutActivity activity;

    WorkoutRunnable(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resumeBackgroundMusic();
    }
}
