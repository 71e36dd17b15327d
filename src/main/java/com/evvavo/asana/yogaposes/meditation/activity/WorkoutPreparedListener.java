/*
 * Runs when the exercise video's MediaPlayer is prepared. It stores the player on the activity
 * with looping turned off, then either sets up a fresh exercise start or resumes playback. On a
 * fresh start it parks the video near its beginning, resets both progress bars to a 15000 range,
 * fades out the content layout if it is showing, and posts progressTicker on the activity's
 * handler.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;

class WorkoutPreparedListener implements MediaPlayer.OnPreparedListener {

    final WorkoutActivity workoutActivity;

    WorkoutPreparedListener(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // This replaces the activity's player reference, so later calls on exercisePlayer act on
        // this prepared instance.
        workoutActivity.exercisePlayer = mp;
        workoutActivity.exercisePlayer.setLooping(false);

        // isExerciseStarting chooses between setting up a new exercise and calling
        // startExercisePlayback.
        if (workoutActivity.isExerciseStarting) {
            if (workoutActivity.wasPausedInBackground) {
                workoutActivity.wasPausedInBackground = false;
            }
            // Seeking 300 ms in, then pausing if already playing, leaves a still frame on screen
            // instead of running video.
            workoutActivity.exercisePlayer.seekTo(300);
            if (workoutActivity.exercisePlayer.isPlaying()) {
                workoutActivity.exercisePlayer.pause();
            }

            workoutActivity.firstProgressBar.reset();
            // Both bars get the same range, 0 to 15000, and start empty.
            workoutActivity.firstProgressBar.setMax(15000);
            workoutActivity.firstProgressBar.setProgress(0);

            workoutActivity.secondProgressBar.reset();
            workoutActivity.secondProgressBar.setMax(15000);
            workoutActivity.secondProgressBar.setProgress(0);

            // The layout is faded only when visible; an already hidden layout is left as it is.
            if (workoutActivity.contentLayout.getVisibility() == View.VISIBLE) {
                FadeAnimations.fadeOutAndHide(workoutActivity.contentLayout, 500L);
            }

            workoutActivity.handler.post(workoutActivity.progressTicker);
        } else {
            workoutActivity.startExercisePlayback();
        }
    }
}
