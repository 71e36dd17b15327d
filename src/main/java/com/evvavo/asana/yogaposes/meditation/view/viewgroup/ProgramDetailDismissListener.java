/*
 * Dialog button handler that dismisses the dialog it was clicked in and makes no change to the
 * ProgramDetailView.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class ProgramDetailDismissListener implements DialogInterface.OnClickListener {
    final ProgramDetailView view;

    ProgramDetailDismissListener(ProgramDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
