/*
 * Drives the show animation for the edit view: the view becomes visible as soon as the animation
 * starts, and its recycler is built only once the animation ends.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

// shows the view when the animation starts
class EditPlanNewPlanShowListener implements Animator.AnimatorListener {

    final EditPlanView editPlanView;

    EditPlanNewPlanShowListener(EditPlanView editPlanView) {
        this.editPlanView = editPlanView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        editPlanView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the recycler is still set up in
        // that case.
        editPlanView.setupRecycler();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
