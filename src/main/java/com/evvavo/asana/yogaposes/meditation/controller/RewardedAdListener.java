package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;

/**
 * Waits behind the loading view for a rewarded video and shows it once loaded. A video that fails
 * to load counts as watched, as when offline; on close the caller hears the result and then that
 * the ad is over.
 */
class RewardedAdListener implements RewardedVideoAdListener {
    final AdManager adManager;
    final Context context;
    final RewardedVideoAd rewardedVideoAd;
    final AdManager.RewardCallback callback;
    final boolean[] finished;
    final boolean watchResult;

    RewardedAdListener(AdManager adManager, Context context, RewardedVideoAd rewardedVideoAd, AdManager.RewardCallback callback, boolean[] finished, boolean watchResult) {
        this.adManager = adManager;
        this.context = context;
        this.rewardedVideoAd = rewardedVideoAd;
        this.callback = callback;
        this.finished = finished;
        this.watchResult = watchResult;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        LoadingView.getInstance(context).hide(null);
        rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        LoadingView.getInstance(context).hide(null);
        if (callback != null) {
            callback.onResult(true);
        }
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
    }
}
