/*
 * Handler for the No button of the remove-plan dialog; it only closes the dialog, so the program
 * stays in the saved list.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ProgramDetailMenuCancelListener implements DialogInterface.OnClickListener {

    final ProgramDetailMenuListener menuListener;

    ProgramDetailMenuCancelListener(ProgramDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
