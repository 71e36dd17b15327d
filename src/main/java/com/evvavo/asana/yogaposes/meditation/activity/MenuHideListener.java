/*
 * Listener for the overlay's fade-out animation; only the end callback acts, and the start, cancel
 * and repeat callbacks are empty.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the dim overlay once it has faded out.
 */
class MenuHideListener implements Animator.AnimatorListener {

    final WorkoutActivity activity;

    MenuHideListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the overlay's layout space, and MenuShowListener makes it VISIBLE again
        // on the next fade-in; a cancelled fade-out still reaches onAnimationEnd.
        activity.overlayView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
