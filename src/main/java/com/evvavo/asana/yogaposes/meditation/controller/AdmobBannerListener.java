/*
 * Listener on an Admob AdView; only onAdLoaded is overridden, so other ad events keep AdListener's
 * default behaviour.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Puts the Admob banner into its container once it has loaded; a failed banner leaves the
 * container empty.
 */
class AdmobBannerListener extends AdListener {
    final AdManager adManager;
    final RelativeLayout container;
    final AdView adView;

    AdmobBannerListener(AdManager adManager, RelativeLayout container, AdView adView) {
        this.adManager = adManager;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // The container is emptied first, so a reload or an earlier banner does not leave two
        // views in it.
        container.removeAllViews();
        container.addView(adView);
    }
}
