/*
 * Dialog button listener that only dismisses the dialog and leaves WorkoutActivity as it is.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.content.DialogInterface;

class WorkoutDismissListener implements DialogInterface.OnClickListener {
    final WorkoutActivity activity;
    WorkoutDismissListener(WorkoutActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
