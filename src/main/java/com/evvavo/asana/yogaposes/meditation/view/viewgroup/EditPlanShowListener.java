package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Same as EditPlanNewPlanShowListener: shows the view when the slide starts and builds the
 * recycler when it ends, even after a cancel.
 */
class EditPlanShowListener implements Animator.AnimatorListener {

    final EditPlanView editPlanView;

    EditPlanShowListener(EditPlanView editPlanView) {
        this.editPlanView = editPlanView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        editPlanView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        editPlanView.setupRecycler();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
