/*
 * Dialog button handler that answers by calling hideAnimated on the program schedule view,
 * whichever button index arrives.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ScheduleConfirmListener implements DialogInterface.OnClickListener {
    final ProgramScheduleView scheduleView;

    ScheduleConfirmListener(final ProgramScheduleView scheduleView) {
        this.scheduleView = scheduleView;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.scheduleView.hideAnimated();
    }
}
