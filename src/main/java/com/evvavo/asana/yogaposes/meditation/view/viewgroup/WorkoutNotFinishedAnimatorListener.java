/*
 * Drives the show animation of a WorkoutNotFinishedView. The view becomes visible at the start; at
 * the end it shows the result for the program id, plan flag, day index and duration captured at
 * construction.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class WorkoutNotFinishedAnimatorListener implements Animator.AnimatorListener {
    final WorkoutNotFinishedView view;
    /**
     * These values are final primitives fixed when the listener is built, so later changes in the
     * caller do not reach showResult.
     */
    final int programId;
    final boolean isWorkoutPlan;
    final int dayIndex;
    final int duration;

    WorkoutNotFinishedAnimatorListener(WorkoutNotFinishedView view, int programId, boolean isWorkoutPlan, int dayIndex, int duration) {
        this.view = view;
        this.programId = programId;
        this.isWorkoutPlan = isWorkoutPlan;
        this.dayIndex = dayIndex;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.showResult(programId, isWorkoutPlan, dayIndex, duration);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
