/*
 * Confirm handler for the reset-plan dialog: the dialog is dismissed first, then the detail view
 * is asked to refreshAsync.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ProgramResetConfirmListener implements DialogInterface.OnClickListener {

    final ProgramDetailMenuListener menuListener;

    ProgramResetConfirmListener(ProgramDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        menuListener.programDetailView.refreshAsync();
    }
}
