/*
 * Drives the show animation of a SettingView. The view becomes visible at the start and its
 * switches are synced at the end, which Android also reaches after a cancel.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class SettingAnimatorListener implements Animator.AnimatorListener {
    final SettingView view;

    SettingAnimatorListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.syncSwitches();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
