/*
 * Click listener that, on any click of the view it is attached to, asks the owning AddExerciseView
 * to show its discard dialog.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class AddExerciseClickListener implements View.OnClickListener {
    final AddExerciseView addExerciseView;

    AddExerciseClickListener(AddExerciseView addExerciseView) {
        this.addExerciseView = addExerciseView;
    }

    @Override
    public void onClick(View v) {
        addExerciseView.showDiscardDialog();
    }
}
