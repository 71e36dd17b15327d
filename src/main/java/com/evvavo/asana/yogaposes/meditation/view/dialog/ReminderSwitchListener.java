/*
 * Keeps the reminder dialog's enabled flag and time row in step with its switch. Turning the
 * switch on shows the row and fills it with the stored time as hour and minute; turning it off
 * hides the row.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.Calendar;

class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ReminderDialog dialog;

    ReminderSwitchListener(ReminderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written before the branch, so OK always reports the latest switch state.
        dialog.enabled = isChecked;
        if (isChecked) {
            dialog.timeRow.setVisibility(View.VISIBLE);
            // Reads dialog.time in the default time zone, and passes its HOUR_OF_DAY and MINUTE
            // each through TimeFormat.padTwoDigits, joined with a colon.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dialog.time);
            dialog.timeText.setText(TimeFormat.padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))
                    + ":" + TimeFormat.padTwoDigits(calendar.get(Calendar.MINUTE)));
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            dialog.timeRow.setVisibility(View.INVISIBLE);
        }
    }
}
