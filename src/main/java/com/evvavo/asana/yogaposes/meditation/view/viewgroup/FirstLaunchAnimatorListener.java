/*
 * Switches first-launch screens around an animation: welcomeLayout becomes visible when the
 * animator starts, and goalsLayout is set GONE when it ends.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class FirstLaunchAnimatorListener implements Animator.AnimatorListener {
    final FirstLaunchView firstLaunchView;

    FirstLaunchAnimatorListener(FirstLaunchView view) {
        firstLaunchView = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after a cancel as well, so goalsLayout is hidden either
        // way.
        firstLaunchView.goalsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        firstLaunchView.welcomeLayout.setVisibility(View.VISIBLE);
    }
}
