package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the exit overlay visible as its fade-in begins.
 */
class ExitAppFadeInListener implements Animator.AnimatorListener {
    final ExitAppView exitAppView;

    ExitAppFadeInListener(final ExitAppView exitAppView) {
        this.exitAppView = exitAppView;
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.exitAppView.setVisibility(View.VISIBLE);
    }
}
