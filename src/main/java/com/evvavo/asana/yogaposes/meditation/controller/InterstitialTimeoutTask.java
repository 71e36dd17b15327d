/*
 * Shared between a load listener and a Handler: the handler runs run() when the timeout passes,
 * the listener calls loadEnded when loading ends, and whichever comes first decides the outcome.
 * Subclasses change only which ad showAd displays.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;
import android.os.Handler;

import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;

/**
 * Posted 5 s after an interstitial starts loading: if it is still not there, the loading
 * view goes and the caller continues. fired tells the load listener to ignore a late ad.
 */
class InterstitialTimeoutTask implements Runnable {
    final AdManager adManager;
    final Context context;
    final AdManager.AdCallback callback;
    /**
     * Written only by run(); once true, loadEnded does nothing.
     */
    boolean fired = false;

    InterstitialTimeoutTask(AdManager adManager, Context context, AdManager.AdCallback callback) {
        this.adManager = adManager;
        this.context = context;
        this.callback = callback;
    }

    /**
     * The interstitial's load ended. After the timeout the caller has already moved on, so a late
     * ad is not shown; before it, the loading view goes and the loaded ad shows, or the caller
     * continues when there is none or it fails to show.
     */
    final void loadEnded(Handler handler, boolean loaded) {
        if (fired) {
            return;
        }
        // Removing the pending timeout keeps run() from firing after the load has already been
        // handled.
        handler.removeCallbacks(this);
        // Hidden before showAd, so the loading view is gone whatever the outcome.
        LoadingView.getInstance(context).hide(null);
        try {
            if (loaded) {
                showAd();
                // A successful show returns without calling the callback; the ad's close listener
                // continues the caller's flow instead.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onSkipped();
        }
    }

    void showAd() {
        adManager.admobInterstitial.show();
    }

    @Override
    public void run() {
        // fired is set first, so a load result arriving later is ignored by loadEnded.
        fired = true;
        LoadingView.getInstance(context).hide(null);
        if (callback != null) {
            callback.onSkipped();
        }
    }
}
