/*
 * Reacts to confirmation in a StatusDialog by starting the animated hide of the AddExerciseView it
 * was built with.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;

class AddExerciseDialogListener implements StatusDialog.StatusListener {

    final AddExerciseView view;

    AddExerciseDialogListener(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onConfirmed() {
        view.hideAnimated();
    }
}
