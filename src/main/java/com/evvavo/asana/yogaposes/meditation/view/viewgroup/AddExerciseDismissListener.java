/*
 * Dialog button handler that dismisses the dialog it came from and does nothing else with its held
 * view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class AddExerciseDismissListener implements DialogInterface.OnClickListener {
    final AddExerciseView view;

    AddExerciseDismissListener(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
