/*
 * Facebook counterpart of AdmobLoadListener, paired with FacebookTimeoutTask: onAdLoaded and
 * onError both end in loadEnded on the handler passed in, where the pending timeout is removed and
 * a result arriving after it fired is dropped. Unlike FacebookInterstitialListener, dismissal here
 * does not start another load.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Waits behind the loading view for a Facebook interstitial: shows it when it loads before the
 * timeout, and lets the caller continue when it fails or is dismissed.
 */
class FacebookLoadListener implements InterstitialAdListener {
    final Handler handler;
    final FacebookTimeoutTask timeoutTask;
    final AdManager.AdCallback callback;

    FacebookLoadListener(AdManager adManager, Handler handler, FacebookTimeoutTask timeoutTask, AdManager.AdCallback callback, Context context) {
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        timeoutTask.loadEnded(handler, true);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The AdError is not inspected; any error lets the caller continue unless the timeout has
        // already done so.
        timeoutTask.loadEnded(handler, false);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reached when the ad that loadEnded showed is closed; the callback then continues the
        // caller's flow.
        if (callback != null) {
            callback.onSkipped();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
