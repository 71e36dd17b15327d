/*
 * Visibility is applied only when the animation ends, cancel included, so the view keeps whatever
 * visibility it had while it slides.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Leaves the view VISIBLE once the slide-in ends.
 */
class VisibilityOnEndListener extends AnimatorListenerAdapter {
    final View view;

    VisibilityOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }
}
