/*
 * Slides a view vertically with a fade, or horizontally without one, building and starting a new
 * AnimatorChain on each call. Entering calls move translation from distance to 0, and leaving
 * calls move it from 0 to distance, so the sign of distance picks the direction. The vertical pair
 * also runs alpha between 0 and 1, and the horizontal pair moves translationX alone.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideAnimations {

    public static void slideInFade(View view, int distance, int duration) {
        AnimatorChain animatorChain = new AnimatorChain();
        // Translation is in pixels. A distance of 100 starts the view 100 px below its laid-out
        // position and moves it up into place; a negative distance starts it above.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, AnimationProperties.translationYProperty, distance, 0.0f);
        // The chain's setInterpolator is never called here, so this easing on the translation
        // stays in place.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorChain.addAnimator(animator);
        // The alpha fade runs together with the slide and lasts just as long.
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 0.0f, 1.0f));
        // The AnimatorSet applies this duration to both animators, so the slide and the fade
        // finish together.
        animatorChain.setDuration(duration);
        animatorChain.addListener(new VisibilityOnEndListener(view));
        animatorChain.start();
    }

    /**
     * The horizontal variants take a long duration and the vertical ones an int; both end up on
     * AnimatorSet.setDuration.
     */
    public static void slideInHorizontal(View view, int distance, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.translationXProperty, distance, 0.0f));
        animatorChain.setDuration(duration);
        animatorChain.addListener(animatorListener);
        animatorChain.start();
    }

    public static void slideOutFade(View view, int distance, int duration, Animator.AnimatorListener animatorListener) {
        AnimatorChain animatorChain = new AnimatorChain();
        // The view ends offset by distance and fully transparent; nothing here restores
        // translationY or alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, AnimationProperties.translationYProperty, 0.0f, distance);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorChain.addAnimator(animator);
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 1.0f, 0.0f));
        animatorChain.setDuration(duration);
        // The caller's listener is the only place to react when the slide finishes.
        animatorChain.addListener(animatorListener);
        animatorChain.start();
    }

    public static void slideOutHorizontal(View view, int distance, long duration, Animator.AnimatorListener animatorListener) {
        AnimatorChain animatorChain = new AnimatorChain();
        // translationX stays at distance after the animation ends; the view's visibility is not
        // changed here.
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.translationXProperty, 0.0f, distance));
        animatorChain.setDuration(duration);
        animatorChain.addListener(animatorListener);
        animatorChain.start();
    }
}
