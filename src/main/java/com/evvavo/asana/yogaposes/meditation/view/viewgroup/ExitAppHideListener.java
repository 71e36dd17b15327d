/*
 * Finishes hiding an ExitAppView after its exit animation: when the animator ends, the view is set
 * GONE and then faded out and hidden over 200 ms.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;

class ExitAppHideListener extends AnimatorListenerAdapter {
    final ExitAppView exitAppView;

    ExitAppHideListener(ExitAppView view) {
        exitAppView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        exitAppView.setVisibility(View.GONE);
        FadeAnimations.fadeOutAndHide(exitAppView, 200L);
    }
}
