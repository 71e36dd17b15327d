package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the loading view, which starts GONE, visible as its fade-in begins.
 */
class LoadingShowListener implements Animator.AnimatorListener {
    final LoadingView loadingView;

    LoadingShowListener(final LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.loadingView.setVisibility(View.VISIBLE);
    }
}
