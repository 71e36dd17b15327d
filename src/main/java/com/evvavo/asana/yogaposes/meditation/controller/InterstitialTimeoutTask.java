package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;

import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;

/**
 * Posted 5 s after an interstitial starts loading: if it is still not there, the loading
 * view goes and the caller continues. fired tells the load listener to ignore a late ad.
 */
class InterstitialTimeoutTask implements Runnable {
    final AdManager adManager;
    final Context context;
    final AdManager.AdCallback callback;
    boolean fired = false;

    InterstitialTimeoutTask(AdManager adManager, Context context, AdManager.AdCallback callback) {
        this.adManager = adManager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        fired = true;
        LoadingView.getInstance(context).hide(null);
        if (callback != null) {
            callback.onSkipped();
        }
    }
}
