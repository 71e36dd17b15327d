/*
 * Dialog button handler that only dismisses the dialog, leaving the program schedule view as it
 * was, whichever button was pressed.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ScheduleDismissListener implements DialogInterface.OnClickListener {
    final ProgramScheduleView scheduleView;

    ScheduleDismissListener(final ProgramScheduleView scheduleView) {
        this.scheduleView = scheduleView;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
