/*
 * Resets a PlanDetailView when its hide animation ends, so it can be shown again for another plan.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.R;

class PlanDetailHideListener implements Animator.AnimatorListener {
    final PlanDetailView view;

    PlanDetailHideListener(PlanDetailView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view is hidden and its plan cleared. The app bar is expanded without animation, the
        // adapter is dropped, and the title and default header image are restored, so nothing from
        // the previous plan remains.
        view.setVisibility(View.INVISIBLE);
        view.plan = null;
        view.appBarLayout.setExpanded(true, false);
        view.exerciseRecycler.setAdapter(null);
        view.collapsingToolbar.setTitle("");
        view.headerImage.setImageResource(R.drawable.bg_yoga);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
