/*
 * Dialog button handler that dismisses the dialog it was clicked in and leaves the EditPlanView
 * unchanged.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class EditPlanDismissListener implements DialogInterface.OnClickListener {
    final EditPlanView view;

    EditPlanDismissListener(EditPlanView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
