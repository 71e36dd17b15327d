/*
 * Inherits the timeout and loadEnded logic unchanged and overrides only showAd, so a loaded ad
 * shows adManager.facebookInterstitial instead of the Admob one.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

/**
 * Posted 5 s after a Facebook interstitial starts loading; it does what the Admob one does, for
 * the Facebook interstitial.
 */
class FacebookTimeoutTask extends InterstitialTimeoutTask {

    FacebookTimeoutTask(AdManager adManager, Context context, AdManager.AdCallback callback) {
        super(adManager, context, callback);
    }

    @Override
    void showAd() {
        adManager.facebookInterstitial.show();
    }
}
