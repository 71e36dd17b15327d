/*
 * Runs a once-per-second workout timer that reads and changes the owning activity's counters and
 * views. While isExerciseStarting is set, it counts exerciseSeconds through a preparation phase
 * that announces the upcoming exercise and speaks a three-second countdown, then starts playback.
 * After that, each tick counts remainingSeconds down and elapsedSeconds up, speaks any cue keyed
 * to the elapsed second, previews the next exercise, and at zero moves currentIndex on. Each tick
 * posts progressTicker again itself, so ticking stops on any path that skips the repost.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;
import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

class WorkoutTickRunnable implements Runnable {

    /**
     * All timer state lives on this activity; the runnable keeps none of its own.
     */
    final WorkoutActivity activity;

    WorkoutTickRunnable(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isExerciseStarting) {
            // Preparation covers seconds 0 to 14, and this branch posts no further tick.
            if (activity.exerciseSeconds >= 15) {
                activity.footerText.setVisibility(View.INVISIBLE);
                activity.statusText.setText("");
                activity.speak(activity.getResources().getString(R.string.lets_start));
                // Cleared before playback so that later ticks take the exercise branch.
                activity.isExerciseStarting = false;
                try {
                    activity.startExercisePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If playback throws, the current exercise is reloaded instead.
                    activity.loadCurrentExercise();
                }
            } else {
                if (activity.exerciseSeconds >= 12) {
                    activity.footerText.setVisibility(View.VISIBLE);
                    // Seconds 12, 13 and 14 show and speak 3, 2 and 1.
                    activity.footerText.setText(String.valueOf(15 - activity.exerciseSeconds));
                    activity.speak(String.valueOf(15 - activity.exerciseSeconds));
                } else if (activity.exerciseSeconds == 5) {
                    // Index size-1 is the final exercise, which gets its own announcement at
                    // second 5.
                    if (activity.currentIndex == activity.exercises.size() - 1) {
                        activity.speak(activity.getResources().getString(R.string.last_exercise) + " " + activity.currentExercise.getName());
                    } else {
                        activity.speak(activity.getResources().getString(R.string.workout_prepare) + " " + activity.currentExercise.getName());
                    }
                }
                // Progress is in milliseconds, so second 7 sets 7000.
                activity.firstProgressBar.setProgressWithAnim(activity.exerciseSeconds * 1000);
                activity.secondProgressBar.setProgressWithAnim(activity.exerciseSeconds * 1000);
                activity.exerciseSeconds++;
                activity.handler.postDelayed(activity.progressTicker, 1000L);
            }
        } else {
            // workoutSeconds is not read here; elapsedSeconds drives the bars and the spoken cues.
            activity.remainingSeconds--;
            activity.elapsedSeconds++;
            activity.workoutSeconds++;

            // Continue polling if the exercise is not finished.
            if (activity.remainingSeconds > 0) {
                // Ticking stops once remainingSeconds reaches 0; that tick then advances to the next
                // exercise below.
                activity.handler.postDelayed(activity.progressTicker, 1000L);
            }

            // Update remaining time TextView.
            activity.statusText.setText(TimeFormat.formatClock(activity.remainingSeconds * 1000L));
            activity.firstProgressBar.setProgressWithAnim(activity.elapsedSeconds * 1000);
            activity.secondProgressBar.setProgressWithAnim(activity.elapsedSeconds * 1000);

            // A null entry means the current second has no spoken cue.
            if (activity.currentExercise.getTtsDetail().get(activity.elapsedSeconds) != null) {
                activity.speak(activity.currentExercise.getTtsDetail().get(activity.elapsedSeconds).getText());
            }

            // Preview next exercise.
            if (activity.remainingSeconds == 5 && activity.currentIndex + 1 <= activity.exercises.size() - 1) {
                Glide.with(activity)
                        .load(activity.exercises.get(activity.currentIndex + 1).getImageUrl())
                        .placeholder(R.drawable.ic_round_gray)
                        .error(R.drawable.ic_round_gray)
                        .into(activity.infoImage);
                FadeAnimations.fadeInAndShow(activity.cardView, 300L);
                activity.exerciseNameView.setText(
                        activity.getResources().getString(R.string.coming_up) + ": "
                                + activity.exercises.get(activity.currentIndex + 1).getName());
                FadeAnimations.fadeInAndShow(activity.exerciseNameView, 300L);
            }

            // Hide next exercise label.
            if (activity.elapsedSeconds == 5 && activity.exerciseNameView.getVisibility() == View.VISIBLE) {
                FadeAnimations.fadeOutAndReset(activity.exerciseNameView, 300L);
            }

            // Display countdown.
            if (activity.remainingSeconds <= 5 && activity.remainingSeconds > 0) {
                // The header shows remaining seconds 5 down to 1, and only 3 to 1 are spoken.
                activity.headerText.setText(String.valueOf(activity.remainingSeconds));
                if (activity.remainingSeconds <= 3) {
                    activity.speak(String.valueOf(activity.remainingSeconds));
                }
            } else if (activity.remainingSeconds <= 0) {
                // At zero, no tick was reposted above, so this tick ends the exercise.
                FadeAnimations.fadeOutAndHide(activity.cardView, 300L);

                activity.currentIndex++;
                // Past the last index the workout finishes; otherwise the next exercise loads.
                if (activity.currentIndex <= activity.exercises.size() - 1) {
                    activity.loadCurrentExercise();
                } else {
                    activity.finishWorkout();
                }
            }

        }
    }

}
