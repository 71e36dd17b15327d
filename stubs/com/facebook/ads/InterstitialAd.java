// Stand-in for Facebook Audience Network's InterstitialAd (the ad service is not rebuilt): a load
// succeeds at once; show displays the ad and dismisses it again at once.
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.PlaceholderAd;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialDisplayed(InterstitialAd.this);
                // Dismissal follows display at once here. The SDK reports it only when the user
                // closes the full-screen ad.
                if (listener != null) listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
