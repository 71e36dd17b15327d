/*
 * Handles a failed AdMob native ad load for its owning view by hiding the native ad view
 * completely and, when a listener is registered, reporting the failure to it.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdmobNativeAdFailedListener extends AdListener {
    final AdmobNativeAdsType3 adsView;

    AdmobNativeAdFailedListener(AdmobNativeAdsType3 admobNativeAdsType3) {
        adsView = admobNativeAdsType3;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adsView.nativeAdView.setVisibility(View.GONE);
        if (adsView.listener != null) {
            adsView.listener.onAdFailed();
        }
    }
}
