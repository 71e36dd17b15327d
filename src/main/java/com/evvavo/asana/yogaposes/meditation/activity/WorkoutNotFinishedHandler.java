package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.WorkoutNotFinishedView;

class WorkoutNotFinishedHandler implements WorkoutNotFinishedView.WorkoutNotFinishedListener {
    final WorkoutActivity activity;

    WorkoutNotFinishedHandler(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // On dismissal an interstitial is shown, and a NotFinishedAdCallback built from this handler
        // receives its outcome.
        AdManager.getInstance().showInterstitial(activity, true, new NotFinishedAdCallback(this));
    }
}
