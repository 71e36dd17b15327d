package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

/**
 * Set on a preloaded rewarded video just before it is shown. finished[0] records whether the
 * reward was earned; on close the caller hears the result, then that the ad is over, and the next
 * video starts loading.
 */
class RewardedVideoListener extends RewardedAdListener {

    RewardedVideoListener(AdManager adManager, AdManager.RewardCallback callback, boolean[] finished, Context context, boolean watchResult) {
        super(adManager, context, null, callback, finished, watchResult);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        super.onRewardedVideoAdClosed();
        adManager.loadRewardedVideo(context);
    }
}
