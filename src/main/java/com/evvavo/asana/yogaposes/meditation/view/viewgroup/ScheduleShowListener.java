/*
 * Wraps the program schedule view's show animation. The view is made VISIBLE as the animation
 * starts. When it ends, the stored position and visibility flag are passed to updateSchedule.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ScheduleShowListener implements Animator.AnimatorListener {
    final ProgramScheduleView scheduleView;
    /**
     * Both values are fixed when the listener is built, so each animation carries its own position
     * and flag.
     */
    final int position;
    final boolean visible;

    ScheduleShowListener(final ProgramScheduleView scheduleView, final int position, final boolean visible) {
        this.scheduleView = scheduleView;
        this.position = position;
        this.visible = visible;
    }

    public void onAnimationEnd(Animator animator) {
        this.scheduleView.updateSchedule(this.position, this.visible);
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
        this.scheduleView.setVisibility(View.VISIBLE);
    }
}
