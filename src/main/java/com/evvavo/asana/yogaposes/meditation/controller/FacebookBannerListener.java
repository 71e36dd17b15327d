/*
 * Listener on a Facebook AdView; the interface requires every callback, and only onAdLoaded acts.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * Puts the Facebook banner into its container once it has loaded; a failed banner leaves the
 * container empty.
 */
class FacebookBannerListener implements AdListener {
    final AdManager adManager;
    final AdView adView;
    final RelativeLayout container;

    FacebookBannerListener(AdManager adManager, AdView adView, RelativeLayout container) {
        this.adManager = adManager;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clearing first keeps at most one banner view in the container across reloads.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
