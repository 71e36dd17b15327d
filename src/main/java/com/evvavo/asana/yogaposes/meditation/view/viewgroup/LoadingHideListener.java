/*
 * Finishes hiding the loading overlay once its fade-out animation ends. The view is set to GONE
 * and taken out of whatever parent holds it, and only then is the caller's callback told that
 * hiding is done. The start, repeat and cancel events do nothing.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

class LoadingHideListener implements Animator.AnimatorListener {
    final LoadingView loadingView;
    final LoadingView.LoadingHideCallback listener;

    LoadingHideListener(final LoadingView loadingView, final LoadingView.LoadingHideCallback listener) {
        this.loadingView = loadingView;
        this.listener = listener;
    }

    public void onAnimationEnd(Animator animator) {
        this.loadingView.setVisibility(View.GONE);
        if (this.loadingView.getParent() != null) {
            ((ViewGroup)this.loadingView.getParent()).removeView(this.loadingView);
        }

        // The callback is optional, and a null one is skipped.
        if (this.listener != null) {
            this.listener.onHidden();
        }

    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
