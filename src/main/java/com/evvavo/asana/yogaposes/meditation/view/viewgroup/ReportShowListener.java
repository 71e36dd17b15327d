/*
 * Drives ReportView's show animation. The view becomes VISIBLE when the animation starts, and
 * loadData runs only when it ends, filling in what the hide listener cleared.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ReportShowListener implements Animator.AnimatorListener {
    final ReportView reportView;

    ReportShowListener(final ReportView reportView) {
        this.reportView = reportView;
    }

    public void onAnimationEnd(Animator animator) {
        this.reportView.loadData();
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.reportView.setVisibility(View.VISIBLE);
    }
}
