/*
 * Runs when LoadingView reports it has hidden, then hides the schedule view held by the
 * SaveScheduleTask that created it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

class LoadingFinishedCallback implements LoadingView.LoadingHideCallback {

    final SaveScheduleTask owner;

    LoadingFinishedCallback(final SaveScheduleTask task) {
        this.owner = task;
    }

    @Override
    public void onHidden() {
        owner.scheduleView.hideAnimated();
    }
}
