/*
 * Fades nine views of the workout screen together from alpha 1 to 0 over 400 ms with a linear
 * interpolator: the title, counter, exercise name, progress bar and five buttons.
 * ButtonsShowListener posts it on the activity's handler 2000 ms after the controls finish fading
 * in. It passes itself to ButtonsFadeOutListener, which hides the views and re-enables the buttons
 * when the fade ends.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.evvavo.asana.yogaposes.meditation.animation.AnimationProperties;
import com.evvavo.asana.yogaposes.meditation.animation.AnimatorChain;

class ButtonsFadeOutRunnable implements Runnable {

    /**
     * This is the show listener whose workoutActivity supplies every animated view.
     * ButtonsFadeOutListener reaches the activity through this same field.
     */
    final ButtonsShowListener showListener;

    ButtonsFadeOutRunnable(ButtonsShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void run() {
        AnimatorChain animatorChain = new AnimatorChain();

        // Each fade starts explicitly at 1.0. A view that was partly transparent jumps to full
        // opacity before fading.
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.titleView, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.counterText, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.musicButton, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.voiceButton, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.menuButton, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.backButton, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.firstProgressBar, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.playPauseButton, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(showListener.workoutActivity.exerciseNameView, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        // The duration is set on the whole AnimatorSet, so it replaces each child's own duration
        // and all nine fades end together.
        animatorChain.setDuration(400L);
        animatorChain.setInterpolator(new LinearInterpolator());

        // The listener is attached before start(), so its onAnimationStart runs and the buttons
        // are disabled from the first frame.
        animatorChain.addListener(new ButtonsFadeOutListener(this));
        animatorChain.start();
    }
}
