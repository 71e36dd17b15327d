/*
 * Reacts to a Facebook native banner ad. A successful load refreshes the adapter's ad row, and an
 * error is logged and drops the adapter's banner reference. The click, impression and media
 * callbacks do nothing.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FacebookAdListener implements NativeAdListener {
    final FocusAdapter adapter;

    FacebookAdListener(FocusAdapter focusAdapter) {
        this.adapter = focusAdapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // No row is refreshed while adPosition is -1.
        if (this.adapter.adPosition != -1) {
            this.adapter.notifyItemChanged(this.adapter.adPosition);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(FocusAdapter.TAG, "onError: " + adError.getErrorMessage());
        this.adapter.nativeBannerAd = null;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
