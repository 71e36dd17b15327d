/*
 * Reminder switch handler for ProgramScheduleView. Any change marks the schedule as edited and
 * applies the new on or off state to every workout day in the view's list, not to a single day.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.widget.CompoundButton;

import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;

class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ProgramScheduleView scheduleView;

    ReminderCheckListener(final ProgramScheduleView view) {
        this.scheduleView = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        scheduleView.hasChanges = true;
        for (WorkoutDayEntity workout : scheduleView.workouts) {
            workout.setReminderEnable(isChecked);
        }
    }
}
