/*
 * Dialog button handler that starts the animated hide of the AddExerciseView and then dismisses
 * the dialog that raised the click.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class AddExerciseConfirmListener implements DialogInterface.OnClickListener {
    final AddExerciseView view;

    AddExerciseConfirmListener(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        view.hideAnimated();
        dialog.dismiss();
    }
}
