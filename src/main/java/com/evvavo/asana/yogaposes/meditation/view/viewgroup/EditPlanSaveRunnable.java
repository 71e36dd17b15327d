/*
 * Runs after the save delay and hides the loading overlay, handing it EditPlanLoadingCallback to
 * complete once the overlay is gone.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

class EditPlanSaveRunnable implements Runnable {
    final EditPlanNameListener outer;

    EditPlanSaveRunnable(EditPlanNameListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LoadingView.getInstance(outer.view.context).hide(new EditPlanLoadingCallback(this));
    }
}
