/*
 * Handler for the No button of the reset-plan dialog; it only closes the dialog and leaves the
 * program's schedule and progress as they were.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ProgramDetailMenuDismissListener implements DialogInterface.OnClickListener {

    final ProgramDetailMenuListener menuListener;

    ProgramDetailMenuDismissListener(ProgramDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
