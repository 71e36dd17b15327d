/*
 * Shows an interstitial over WorkoutActivity. When the ad flow reports it was skipped,
 * WorkoutExitCallback sets RESULT_OK and finishes the activity.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class WorkoutAdExitTask implements Runnable {
    final WorkoutActivity activity;
    WorkoutAdExitTask(WorkoutActivity activity) {
        this.activity = activity;
    }
    public void run() {
        AdManager.getInstance().showInterstitial(activity, true, new WorkoutExitCallback(this));
    }
}
