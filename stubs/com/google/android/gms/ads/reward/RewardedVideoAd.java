// Stand-in for Google Mobile Ads' reward.RewardedVideoAd (the ad service is not rebuilt): a load
// succeeds at once; show plays nothing and closes at once, with no reward unless a test has called
// setWatchedForTest(true).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;

public class RewardedVideoAd {
    private static boolean watched;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** Test hook: whether the next shown videos count as watched to the end (earning the reward). */
    public static void setWatchedForTest(boolean watchedToEnd) {
        watched = watchedToEnd;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener l = listener;
                if (l == null) return;
                // This stub sends only onRewarded and onRewardedVideoAdClosed; the real ad first
                // also reports opened, started and completed.
                if (watched) {
                    l.onRewarded(new RewardItem());
                }
                l.onRewardedVideoAdClosed();
            }
        });
    }
}
