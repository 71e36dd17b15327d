/*
 * Reacts to the settings panel's slide-out animation. Only its end matters: the panel is made
 * INVISIBLE there, and the other callbacks do nothing.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the slide-out: the panel goes back to INVISIBLE, the only state animateIn starts from.
 */
class SettingHideListener implements Animator.AnimatorListener {
    final SettingView view;

    SettingHideListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the panel in layout with its measured size.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
