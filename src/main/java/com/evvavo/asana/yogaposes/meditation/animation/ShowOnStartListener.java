/*
 * Only the start callback is overridden, so visibility is set before the first frame and stays
 * VISIBLE if the fade is cancelled.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets the view VISIBLE as the fade-in starts.
 */
class ShowOnStartListener extends AnimatorListenerAdapter {
    final View view;

    ShowOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }
}
