// Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt): a load succeeds
// at once; show opens the ad and closes it again at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This stub succeeds with no ad unit id set; the real InterstitialAd throws
        // IllegalStateException in that case.
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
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
                if (listener != null) listener.onAdOpened();
                if (listener != null) listener.onAdClosed();
            }
        });
    }
}
