/*
 * Stores a loaded AdMob unified native ad on the adapter and, unless adPosition is -1, refreshes
 * that row so it is rebound with the ad.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final FocusAdapter adapter;

    UnifiedAdLoadedListener(FocusAdapter focusAdapter) {
        this.adapter = focusAdapter;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        this.adapter.unifiedNativeAd = unifiedNativeAd;
        if (this.adapter.adPosition != -1) {
            this.adapter.notifyItemChanged(this.adapter.adPosition);
        }
    }
}
