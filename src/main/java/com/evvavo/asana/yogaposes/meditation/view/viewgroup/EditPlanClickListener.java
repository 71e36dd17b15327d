/*
 * Click handler that, for any click on the view it is attached to, asks the EditPlanView to show
 * its discard dialog.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class EditPlanClickListener implements View.OnClickListener {
    final EditPlanView view;

    EditPlanClickListener(EditPlanView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showDiscardDialog();
    }
}
