/*
 * Sends every click on the view it is attached to straight to ProgramScheduleView.handleBack.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class ProgramScheduleClickListener implements View.OnClickListener {
    final ProgramScheduleView scheduleView;

    ProgramScheduleClickListener(ProgramScheduleView view) {
        scheduleView = view;
    }

    @Override
    public void onClick(View view) {
        scheduleView.handleBack();
    }
}
