/*
 * Tears the edit view down once its hide animation finishes: the view is made invisible, and its
 * plan, touch manager, recycler adapter and item animator are dropped. Only onAnimationEnd does
 * any work; the other callbacks are empty.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

// hide animation listener
class EditPlanHideAnimatorListener implements Animator.AnimatorListener {

    final EditPlanView editPlanView;

    EditPlanHideAnimatorListener(EditPlanView editPlanView) {
        this.editPlanView = editPlanView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        editPlanView.setVisibility(View.INVISIBLE);

        editPlanView.plan = null;

        // Each release is guarded by a null check, so this runs even when those parts were never
        // created or were already released.
        if (editPlanView.touchManager != null) {
            editPlanView.touchManager.release();
            editPlanView.touchManager = null;
        }

        if (editPlanView.recyclerView != null) {
            editPlanView.recyclerView.setItemAnimator(null);
            editPlanView.recyclerView.setAdapter(null);
        }

        if (editPlanView.adapter != null) {
            // The recycler has already let go of the adapter by the time the wrapped adapter chain
            // is released here.
            WrapperAdapterUtils.releaseAll(editPlanView.adapter);
            editPlanView.adapter = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
