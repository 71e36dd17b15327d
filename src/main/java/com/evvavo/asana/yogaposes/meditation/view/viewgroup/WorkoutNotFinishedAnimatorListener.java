package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * All four values are captured when the animation is built. They are handed unchanged to
 * showResult once it ends, and Android also ends an animation after a cancel.
 */
class WorkoutNotFinishedAnimatorListener implements Animator.AnimatorListener {
    final WorkoutNotFinishedView view;
    final int position;
    final boolean expanded;
    final int x;
    final int y;

    WorkoutNotFinishedAnimatorListener(WorkoutNotFinishedView view, int position, boolean expanded, int x, int y) {
        this.view = view;
        this.position = position;
        this.expanded = expanded;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.showResult(position, expanded, x, y);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
