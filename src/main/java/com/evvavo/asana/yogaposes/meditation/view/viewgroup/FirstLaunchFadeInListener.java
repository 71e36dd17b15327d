package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the welcome overlay visible as its fade-in begins.
 */
class FirstLaunchFadeInListener implements Animator.AnimatorListener {
    final FirstLaunchView firstLaunchView;

    FirstLaunchFadeInListener(final FirstLaunchView firstLaunchView) {
        this.firstLaunchView = firstLaunchView;
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.firstLaunchView.setVisibility(View.VISIBLE);
    }
}
