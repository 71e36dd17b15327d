/*
 * Drives the slide-in of MoreProgramView. The view becomes VISIBLE as the animation starts, so the
 * slide can be seen. The category's programs are bound through setData only when the animation
 * ends.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.pojo.explore.CategoryExplore;

class MoreProgramShowListener implements Animator.AnimatorListener {
    final MoreProgramView moreProgramView;
    final CategoryExplore explore;

    MoreProgramShowListener(final MoreProgramView moreProgramView, final CategoryExplore explore) {
        this.moreProgramView = moreProgramView;
        this.explore = explore;
    }

    /**
     * setData also requests a banner ad, so each completed show asks for one.
     */
    public void onAnimationEnd(Animator animator) {
        this.moreProgramView.setData(this.explore);
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.moreProgramView.setVisibility(View.VISIBLE);
    }
}
