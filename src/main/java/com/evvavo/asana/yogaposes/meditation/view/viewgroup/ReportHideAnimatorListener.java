/*
 * Cleans up ReportView after its hide animation ends, reaching the view through the callback's
 * view field. The view is left INVISIBLE. The program section is collapsed, both list adapters and
 * the ad views are removed, and the chart is cleared, so nothing old stays visible for the next
 * load.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ReportHideAnimatorListener implements Animator.AnimatorListener {
    final ReportHideCallback callback;

    ReportHideAnimatorListener(final ReportHideCallback callback) {
        this.callback = callback;
    }

    public void onAnimationEnd(Animator animator) {
        final ReportView view = callback.view;
        view.setVisibility(View.INVISIBLE);
        view.programContainer.setVisibility(View.GONE);
        view.programList.setAdapter(null);
        view.workoutTrackList.setAdapter(null);
        view.adLayout.removeAllViews();
        view.adLayout.setVisibility(View.GONE);
        view.chart.clear();
        view.chart.invalidate();
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
