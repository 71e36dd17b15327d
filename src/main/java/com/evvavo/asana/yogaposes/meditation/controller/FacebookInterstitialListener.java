/*
 * Dismissal and error run the same two steps in the same order, so the caller moves on before the
 * next interstitial is requested through the held AdManager and context.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Set on a preloaded Facebook interstitial just before it is shown. When it is dismissed or fails,
 * the caller continues and the next interstitial starts loading.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final AdManager adManager;
    final AdManager.AdCallback callback;
    final Context context;

    FacebookInterstitialListener(AdManager adManager, AdManager.AdCallback callback, Context context) {
        this.adManager = adManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The callback runs first, so the caller's screen moves on without waiting for the new
        // load request.
        if (callback != null) {
            callback.onSkipped();
        }
        // Reloading here is what keeps a fresh interstitial coming after each show.
        adManager.loadFacebookInterstitial(context);
    }

    /**
     * An error is handled like a dismissal, so the caller is not left waiting.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (callback != null) {
            callback.onSkipped();
        }
        adManager.loadFacebookInterstitial(context);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
