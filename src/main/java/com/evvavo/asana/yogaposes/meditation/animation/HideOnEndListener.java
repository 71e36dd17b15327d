/*
 * Subclass of AnimatorListenerAdapter, so only onAnimationEnd is overridden; GONE also frees the
 * view's layout space, and a cancelled fade still reaches onAnimationEnd.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets the view GONE once its fade-out ends.
 */
class HideOnEndListener extends AnimatorListenerAdapter {
    final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
    }
}
