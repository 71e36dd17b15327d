/*
 * Runs the show animation of a ProgramDetailView. The view becomes visible as the animator starts
 * so the motion can be seen, and the program at the captured index is bound with setData only
 * after the animation ends.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ProgramDetailShowListener implements Animator.AnimatorListener {
    final ProgramDetailView detailView;
    final int dataIndex;

    ProgramDetailShowListener(ProgramDetailView programDetailView, int dataIndex) {
        detailView = programDetailView;
        this.dataIndex = dataIndex;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        detailView.setData(dataIndex);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        detailView.setVisibility(View.VISIBLE);
    }
}
