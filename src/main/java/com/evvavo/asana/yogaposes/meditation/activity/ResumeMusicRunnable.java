/*
 * Wraps resumeBackgroundMusic in a Runnable so it can be posted to a handler and run later on that
 * handler's thread.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

/**
 * Posted work that resumes the workout's background music.
 */
class ResumeMusicRunnable implements Runnable {
    final WorkoutActivity activity;

    ResumeMusicRunnable(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resumeBackgroundMusic();
    }
}
