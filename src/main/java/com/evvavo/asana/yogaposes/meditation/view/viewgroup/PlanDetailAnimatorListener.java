/*
 * Drives the show animation of a PlanDetailView. The view becomes visible at the start and is
 * filled with the held plan at the end.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;

class PlanDetailAnimatorListener implements Animator.AnimatorListener {
    final PlanDetailView view;
    final MyPlanEntity entity;

    PlanDetailAnimatorListener(PlanDetailView view, MyPlanEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel too, so the plan is bound even when the
        // animation is cut short.
        view.setData(entity);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
