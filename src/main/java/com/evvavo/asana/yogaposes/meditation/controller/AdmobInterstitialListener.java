/*
 * Only onAdClosed is overridden; there is no timeout here, unlike AdmobLoadListener, because the
 * ad is already loaded when this listener is attached.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Set on a preloaded Admob interstitial just before it is shown; the caller continues once the ad
 * is closed.
 */
class AdmobInterstitialListener extends AdListener {
    final AdManager adManager;
    final Context context;
    final AdManager.AdCallback callback;

    AdmobInterstitialListener(AdManager adManager, Context context, AdManager.AdCallback callback) {
        this.adManager = adManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        // A null callback is allowed: closing the ad then just returns to whatever screen is
        // showing.
        if (callback != null) {
            callback.onSkipped();
        }
    }
}
