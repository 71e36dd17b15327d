/*
 * Dialog button handler that starts the edit view's hide animation and then closes the dialog.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class EditPlanConfirmListener implements DialogInterface.OnClickListener {

    final EditPlanView editPlanView;

    EditPlanConfirmListener(EditPlanView editPlanView) {
        this.editPlanView = editPlanView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editPlanView.hideWithAnimation();
        dialog.dismiss();
    }
}
