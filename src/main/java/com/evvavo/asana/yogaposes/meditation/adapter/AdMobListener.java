/*
 * Clears the adapter's stored AdMob native ad when loading fails, so the adapter no longer holds a
 * failed ad.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

    final FocusAdapter adapter;

    AdMobListener(FocusAdapter focusAdapter) {
        this.adapter = focusAdapter;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.adapter.unifiedNativeAd = null;
    }
}
