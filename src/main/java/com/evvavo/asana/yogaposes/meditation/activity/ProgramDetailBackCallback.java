/*
 * Reward callback used when back is pressed while MainActivity shows a program detail.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

/**
 * Back on an open program detail: after the rewarded ad the detail closes.
 */
class ProgramDetailBackCallback implements AdManager.RewardCallback {
    final MainActivity activity;

    ProgramDetailBackCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every path of showRewardedAd ends here, offline and failures included, so the detail is
     * closed here rather than in onFinished.
     */
    @Override
    public void onResult(boolean isFinished) {
        activity.programDetailView.animateHide();
    }

    /**
     * Empty: hiding the detail here as well would repeat the work onResult already does.
     */
    @Override
    public void onFinished() {
    }
}
