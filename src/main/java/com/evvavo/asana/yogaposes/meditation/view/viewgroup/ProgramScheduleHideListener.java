/*
 * Clears a ProgramScheduleView after its hide animation ends. The view turns INVISIBLE, the
 * calendar's selection and data are cleared, and every text, including the action button's label,
 * is emptied.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

class ProgramScheduleHideListener implements Animator.AnimatorListener {
    final ProgramScheduleView scheduleView;

    ProgramScheduleHideListener(ProgramScheduleView programScheduleView) {
        scheduleView = programScheduleView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        scheduleView.setVisibility(View.INVISIBLE);
        scheduleView.calendarView.clearSelection();
        scheduleView.calendarView.clearData();
        // With the listener removed, no change to the reminder switch triggers a handler until one
        // is set again.
        scheduleView.reminderSwitch.setOnCheckedChangeListener(null);
        // Resetting hasChanges makes the next opening start with no pending modifications.
        scheduleView.hasChanges = false;
        scheduleView.dayText.setText("");
        scheduleView.monthText.setText("");
        scheduleView.timeText.setText("");
        scheduleView.statusText.setText("");
        scheduleView.tipText.setText("");
        scheduleView.actionButton.setText("");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
