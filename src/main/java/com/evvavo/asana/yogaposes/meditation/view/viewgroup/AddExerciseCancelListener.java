/*
 * Dialog button handler that only dismisses the dialog it was clicked in and leaves the held view
 * untouched.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

class AddExerciseCancelListener implements DialogInterface.OnClickListener {
    final AddExerciseView view;

    AddExerciseCancelListener(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
