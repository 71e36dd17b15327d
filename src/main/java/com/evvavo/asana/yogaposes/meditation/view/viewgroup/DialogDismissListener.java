/*
 * Dialog button handler for the plan detail menu that only dismisses the dialog, leaving the plan
 * and stored data unchanged.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PlanDetailMenuListener menuListener;

    DialogDismissListener(PlanDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
