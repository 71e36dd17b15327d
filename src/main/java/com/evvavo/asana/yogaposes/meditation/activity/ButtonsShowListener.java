/*
 * Listens to the fade-in of the workout controls. When the fade starts, it makes the nine views
 * VISIBLE and disables the five buttons while the animation runs. When the fade ends, it enables
 * the buttons and posts a ButtonsFadeOutRunnable on the activity's handler 2000 ms later, so the
 * controls show briefly and then fade away on their own.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.Animator;
import android.view.View;

class ButtonsShowListener implements Animator.AnimatorListener {

    /**
     * The activity whose views and handler this listener, ButtonsFadeOutRunnable and
     * ButtonsFadeOutListener all reach through this one field.
     */
    final WorkoutActivity workoutActivity;

    ButtonsShowListener(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The views must be VISIBLE as the animation begins, otherwise the rising alpha would
        // animate views that draw nothing.
        workoutActivity.titleView.setVisibility(View.VISIBLE);
        workoutActivity.counterText.setVisibility(View.VISIBLE);
        workoutActivity.exerciseNameView.setVisibility(View.VISIBLE);
        workoutActivity.musicButton.setVisibility(View.VISIBLE);
        workoutActivity.voiceButton.setVisibility(View.VISIBLE);
        workoutActivity.menuButton.setVisibility(View.VISIBLE);
        workoutActivity.backButton.setVisibility(View.VISIBLE);
        workoutActivity.firstProgressBar.setVisibility(View.VISIBLE);
        workoutActivity.playPauseButton.setVisibility(View.VISIBLE);

        // The buttons stay disabled until fully opaque, matching the fade-out side.
        workoutActivity.musicButton.setEnabled(false);
        workoutActivity.voiceButton.setEnabled(false);
        workoutActivity.menuButton.setEnabled(false);
        workoutActivity.backButton.setEnabled(false);
        workoutActivity.playPauseButton.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        // The buttons become tappable only once the fade-in has ended.
        workoutActivity.musicButton.setEnabled(true);
        workoutActivity.voiceButton.setEnabled(true);
        workoutActivity.menuButton.setEnabled(true);
        workoutActivity.backButton.setEnabled(true);
        workoutActivity.playPauseButton.setEnabled(true);

        // hide the controls again after a short delay
        workoutActivity.handler.postDelayed(new ButtonsFadeOutRunnable(this), 2000L);
    }

    @Override
    public void onAnimationCancel(Animator animator) {}
}
