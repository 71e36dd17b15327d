/*
 * Drives the show animation of an AddExerciseView. The view becomes visible when the animation
 * starts, and its exercises load when it ends.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class AddExerciseAnimatorListener implements Animator.AnimatorListener {
    final AddExerciseView view;

    AddExerciseAnimatorListener(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.loadExercises();
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so the exercises still load when the
     * animation is cut short.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
