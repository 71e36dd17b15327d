/*
 * Works with InterstitialTimeoutTask: load success and failure both go to loadEnded with the
 * handler passed in, from which loadEnded removes the pending timeout, while closing goes to the
 * callback directly. Only the handler, timeout task and callback are kept from the constructor.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Waits behind the loading view for an Admob interstitial: shows it when it loads before the
 * timeout, and lets the caller continue when it fails or is closed.
 */
class AdmobLoadListener extends AdListener {
    final Handler handler;
    final InterstitialTimeoutTask timeoutTask;
    final AdManager.AdCallback callback;

    AdmobLoadListener(AdManager adManager, Handler handler, InterstitialTimeoutTask timeoutTask, Context context, AdManager.AdCallback callback) {
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        // If the timeout has already fired, loadEnded returns at once, so a late load neither
        // shows the ad nor runs the callback a second time.
        timeoutTask.loadEnded(handler, true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is not used; every failure is handled the same way.
        timeoutTask.loadEnded(handler, false);
    }

    @Override
    public void onAdClosed() {
        if (callback != null) {
            callback.onSkipped();
        }
    }
}
