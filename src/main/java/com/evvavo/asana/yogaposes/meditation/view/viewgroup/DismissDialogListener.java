/*
 * Click handler that closes the dialog it was built with; it also holds the ProgramScheduleView
 * that created it, though only the dialog is used here.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final ProgramScheduleView scheduleView;
    final Dialog dialog;

    DismissDialogListener(final ProgramScheduleView view, final Dialog dialog) {
        this.scheduleView = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
