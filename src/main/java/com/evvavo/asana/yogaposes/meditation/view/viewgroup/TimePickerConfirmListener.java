/*
 * Confirm handler for the reminder time picker. It marks the schedule as edited, writes the padded
 * hour and minute joined by a colon into the schedule view, moves every workout's reminder to that
 * hour and minute, and closes the dialog.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TimePicker;

import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.Calendar;

class TimePickerConfirmListener implements View.OnClickListener {

    final ProgramScheduleView scheduleView;
    final TimePicker timePicker;
    final Dialog dialog;

    TimePickerConfirmListener(final ProgramScheduleView view, final TimePicker timePicker, final Dialog dialog) {
        this.scheduleView = view;
        this.timePicker = timePicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        scheduleView.hasChanges = true;

        int hour, minute;

        // getHour and getMinute exist from API 23 (M); older devices use getCurrentHour and
        // getCurrentMinute, which return Integer values that are unboxed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }

        String timeText = TimeFormat.padTwoDigits(hour)
                + ":" + TimeFormat.padTwoDigits(minute);
        scheduleView.timeText.setText(timeText);

        // Keep each reminder's date, only move it to the picked time
        for (WorkoutDayEntity workout : scheduleView.workouts) {
            // A fresh Calendar in the default time zone is used for each workout, and seconds and
            // milliseconds of the old reminder are kept. For example, a reminder at 06:30:15
            // becomes 21:00:15 on the same day when 21:00 is picked.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(workout.getReminderDate());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            workout.setReminderDate(calendar.getTimeInMillis());
        }

        // The dialog closes only after every reminder has been updated.
        dialog.dismiss();
    }
}
