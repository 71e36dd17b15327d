/*
 * Listener for the overlay's fade-in; its start callback makes both views visible before the first
 * animated frame, and its other callbacks are empty.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the menu layout and its dim overlay as the overlay starts fading in.
 */
class MenuShowListener implements Animator.AnimatorListener {

    final WorkoutActivity activity;

    MenuShowListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The menu is made visible here but hidden by MenuSlideListener, and the overlay by
        // MenuHideListener, so the two views leave the screen separately.
        activity.menuLayout.setVisibility(View.VISIBLE);
        activity.overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
