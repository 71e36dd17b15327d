/*
 * Closes the time-picker dialog without touching the reminder's time or its displayed text.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.view.View;

class TimePickerCancelListener implements View.OnClickListener {

    final ReminderDialog dialog;

    final Dialog pickerDialog;

    TimePickerCancelListener(ReminderDialog dialog, Dialog pickerDialog) {
        this.dialog = dialog;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View view) {
        // Only the picker is dismissed, so the last confirmed time stays.
        pickerDialog.dismiss();
    }
}
