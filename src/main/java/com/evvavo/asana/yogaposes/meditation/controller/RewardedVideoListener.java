package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Set on a preloaded rewarded video just before it is shown. finished[0] records whether the
 * reward was earned; on close the caller hears the result, then that the ad is over, and the next
 * video starts loading.
 */
class RewardedVideoListener implements RewardedVideoAdListener {
    final AdManager adManager;
    final AdManager.RewardCallback callback;
    final boolean[] finished;
    final Context context;
    final boolean watchResult;

    RewardedVideoListener(AdManager adManager, AdManager.RewardCallback callback, boolean[] finished, Context context, boolean watchResult) {
        this.adManager = adManager;
        this.callback = callback;
        this.finished = finished;
        this.context = context;
        this.watchResult = watchResult;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        finished[0] = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (callback != null) {
            // A caller that does not watch the result is told it succeeded, as when offline.
            callback.onResult(!watchResult || finished[0]);
            callback.onFinished();
        }
        adManager.loadRewardedVideo(context);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
