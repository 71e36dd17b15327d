package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Leaves the panel INVISIBLE once it has slid out, so show can slide it in again.
 */
class MoreProgramHideListener implements Animator.AnimatorListener {
    final MoreProgramView moreProgramView;

    MoreProgramHideListener(final MoreProgramView moreProgramView) {
        this.moreProgramView = moreProgramView;
    }

    public void onAnimationEnd(Animator animator) {
        this.moreProgramView.setVisibility(View.INVISIBLE);
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
