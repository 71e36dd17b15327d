/*
 * Listener for the menu's slide-out animation; only onAnimationEnd acts, the other callbacks are
 * empty.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the menu slide-out: the menu layout goes back to INVISIBLE, the state toggleMenu opens
 * from.
 */
class MenuSlideListener implements Animator.AnimatorListener {

    final WorkoutActivity activity;

    MenuSlideListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs on cancel too, because Animator calls onAnimationEnd after onAnimationCancel, so an
        // interrupted slide-out still leaves the menu INVISIBLE; the overlay is left to
        // MenuHideListener.
        activity.menuLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
