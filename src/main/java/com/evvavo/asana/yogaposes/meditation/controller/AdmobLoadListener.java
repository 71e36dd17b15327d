package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;

/**
 * Waits behind the loading view for an Admob interstitial: shows it when it loads before the
 * timeout, and lets the caller continue when it fails or is closed.
 */
class AdmobLoadListener extends AdListener {
    final AdManager adManager;
    final Handler handler;
    final InterstitialTimeoutTask timeoutTask;
    final Context context;
    final AdManager.AdCallback callback;

    AdmobLoadListener(AdManager adManager, Handler handler, InterstitialTimeoutTask timeoutTask, Context context, AdManager.AdCallback callback) {
        this.adManager = adManager;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        // After the timeout the caller has already moved on, so a late ad is not shown.
        if (timeoutTask.fired) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        LoadingView.getInstance(context).hide(null);
        try {
            adManager.admobInterstitial.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onSkipped();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (timeoutTask.fired) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        LoadingView.getInstance(context).hide(null);
        if (callback != null) {
            callback.onSkipped();
        }
    }

    @Override
    public void onAdClosed() {
        if (callback != null) {
            callback.onSkipped();
        }
    }
}
