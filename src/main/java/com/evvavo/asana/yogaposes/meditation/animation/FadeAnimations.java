/*
 * Builds fades on a single view, each on a fresh AnimatorChain that starts at once. The hide,
 * reset and show variants attach HideOnEndListener, ResetOnEndListener or ShowOnStartListener for
 * the view. fadeIn, fadeOut and fadeOutWithListener take the caller's listener. Every fade sets
 * alpha explicitly from 1 to 0 or from 0 to 1, so a view partway through another fade jumps to the
 * start value first.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimations {
    /**
     * WorkoutPreparedListener calls this with 500 ms to fade out the content layout.
     */
    public static void fadeOutAndHide(View view, long duration) {
        AnimatorChain animatorChain = new AnimatorChain();
        // The fade starts at alpha 1, not at the view's current alpha.
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(new HideOnEndListener(view));
        animatorChain.start();
    }

    public static void fadeOutAndReset(View view, long duration) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(new ResetOnEndListener(view));
        animatorChain.start();
    }

    /**
     * The caller's listener receives the set's start and end callbacks for this single fade.
     */
    public static void fadeIn(View view, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 0.0f, 1.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(animatorListener);
        animatorChain.start();
    }

    /**
     * fadeOut and fadeOutWithListener build the same chain from the same arguments.
     */
    public static void fadeOut(View view, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(animatorListener);
        animatorChain.start();
    }

    public static void fadeOutWithListener(View view, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(animatorListener);
        animatorChain.start();
    }

    /**
     * The listener is added before start(), so its onAnimationStart runs while alpha is still 0.
     */
    public static void fadeInAndShow(View view, long duration) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 0.0f, 1.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(new ShowOnStartListener(view));
        animatorChain.start();
    }
}
