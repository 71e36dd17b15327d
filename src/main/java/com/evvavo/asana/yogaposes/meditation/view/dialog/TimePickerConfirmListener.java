/*
 * Applies a picked time to the reminder dialog: it updates the displayed text and the stored
 * milliseconds, then closes the picker.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TimePicker;

import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.Calendar;

class TimePickerConfirmListener implements View.OnClickListener {

    final ReminderDialog dialog;

    final TimePicker picker;

    final Calendar calendar;

    final Dialog pickerDialog;

    TimePickerConfirmListener(ReminderDialog dialog, TimePicker picker, Calendar calendar, Dialog pickerDialog) {
        this.dialog = dialog;
        this.picker = picker;
        this.calendar = calendar;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View view) {
        int hour;
        int minute;
        // getHour and getMinute exist from API 23; older devices use the deprecated getters, which
        // return the same 24-hour values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = picker.getHour();
            minute = picker.getMinute();
        } else {
            hour = picker.getCurrentHour();
            minute = picker.getCurrentMinute();
        }
        // Same formatting as ReminderSwitchListener, so the row looks the same whichever path
        // fills it.
        String time = TimeFormat.padTwoDigits(hour) + ":" + TimeFormat.padTwoDigits(minute);
        dialog.timeText.setText(time);
        // Example: a stored time of 07:05:30 picked as 21:15 becomes 21:15:30 on the same day,
        // because the date and seconds come from the original time.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Written straight into the dialog, which reports it only when OK is pressed.
        dialog.time = calendar.getTimeInMillis();
        pickerDialog.dismiss();
    }
}
