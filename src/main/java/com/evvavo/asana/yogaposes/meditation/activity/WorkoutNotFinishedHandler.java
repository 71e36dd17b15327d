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
        // On dismissal a rewarded ad is shown, and a QuitWorkoutCallback built from this handler
        // receives its outcome.
        AdManager.getInstance().showRewardedAd(activity, true, new QuitWorkoutCallback(this));
    }
}
