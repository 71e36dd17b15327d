package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Leaves the welcome overlay INVISIBLE once faded out; showWelcome acts only from INVISIBLE.
 */
class FirstLaunchFadeOutListener implements Animator.AnimatorListener {
    final FirstLaunchView firstLaunchView;

    FirstLaunchFadeOutListener(final FirstLaunchView firstLaunchView) {
        this.firstLaunchView = firstLaunchView;
    }

    public void onAnimationEnd(Animator animator) {
        this.firstLaunchView.setVisibility(View.INVISIBLE);
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
