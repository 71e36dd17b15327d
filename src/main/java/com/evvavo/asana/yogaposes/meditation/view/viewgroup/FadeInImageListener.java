package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the onboarding view visible as its fade-in begins, once its first image is in place.
 */
class FadeInImageListener implements Animator.AnimatorListener {
    final OnboardingImageTarget imageTarget;

    FadeInImageListener(final OnboardingImageTarget imageTarget) {
        this.imageTarget = imageTarget;
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.imageTarget.onboardingView.setVisibility(View.VISIBLE);
    }
}
