/*
 * Only the end callback is overridden; INVISIBLE keeps the view's layout space, and the alpha is
 * restored after hiding so the reset itself never shows on screen.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the fade-out ends, sets the view INVISIBLE and its alpha back to 1, so a later plain
 * setVisibility(VISIBLE) shows it again.
 */
class ResetOnEndListener extends AnimatorListenerAdapter {
    final View view;

    ResetOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(1.0f);
    }
}
