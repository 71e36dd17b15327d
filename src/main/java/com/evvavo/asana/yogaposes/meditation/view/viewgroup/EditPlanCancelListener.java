/*
 * Dialog button handler for the edit-plan view that only closes the dialog, leaving the edit view
 * and its plan untouched.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class EditPlanCancelListener implements DialogInterface.OnClickListener {

    final EditPlanView editPlanView;

    EditPlanCancelListener(EditPlanView editPlanView) {
        this.editPlanView = editPlanView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
