/*
 * Fades out the workout screen's controls, working with ButtonsFadeOutRunnable. While the alpha
 * fade runs, the five buttons are disabled. When it ends, every faded view is made INVISIBLE and
 * the buttons are enabled again. It reaches the activity through the runnable's showListener
 * field, so it works on the same WorkoutActivity that ButtonsShowListener used to fade the
 * controls in.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.Animator;
import android.view.View;

class ButtonsFadeOutListener implements Animator.AnimatorListener {

    final ButtonsFadeOutRunnable runnable;

    ButtonsFadeOutListener(ButtonsFadeOutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The buttons stay disabled for the whole 400 ms fade, so a tap on a half-transparent
        // control does nothing.
        runnable.showListener.workoutActivity.musicButton.setEnabled(false);
        runnable.showListener.workoutActivity.voiceButton.setEnabled(false);
        runnable.showListener.workoutActivity.menuButton.setEnabled(false);
        runnable.showListener.workoutActivity.backButton.setEnabled(false);
        runnable.showListener.workoutActivity.playPauseButton.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {

        // Alpha is already 0 here. INVISIBLE also keeps each view's place in the layout and stops
        // it taking touches. ButtonsShowListener makes the views VISIBLE again when its fade-in
        // starts.
        runnable.showListener.workoutActivity.titleView.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.counterText.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.musicButton.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.voiceButton.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.menuButton.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.backButton.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.firstProgressBar.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.playPauseButton.setVisibility(View.INVISIBLE);
        runnable.showListener.workoutActivity.exerciseNameView.setVisibility(View.INVISIBLE);

        // Re-enabling the buttons while they are invisible does not make them tappable. A later
        // fade-in disables them again for its own duration.
        runnable.showListener.workoutActivity.musicButton.setEnabled(true);
        runnable.showListener.workoutActivity.voiceButton.setEnabled(true);
        runnable.showListener.workoutActivity.menuButton.setEnabled(true);
        runnable.showListener.workoutActivity.backButton.setEnabled(true);
        runnable.showListener.workoutActivity.playPauseButton.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {}
}
