/*
 * Overrides only onAnimationStart, so the view becomes visible from the first frame whether or not
 * the scale-in runs to its end.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets the ad view VISIBLE as the scale-in starts; a failed load earlier may have left it GONE.
 */
class ScaleInStartListener extends AnimatorListenerAdapter {
    final View view;

    ScaleInStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }
}
