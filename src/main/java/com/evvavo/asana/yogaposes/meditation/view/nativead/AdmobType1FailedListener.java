/*
 * Handles a failed AdMob request for AdmobNativeAdsType1 by hiding its ad view with GONE, so it
 * takes no layout space, and then notifying the owner's callback if one was given.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdmobType1FailedListener extends AdListener {

    final AdmobNativeAdsType1 owner;

    AdmobType1FailedListener(AdmobNativeAdsType1 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        owner.nativeAdView.setVisibility(View.GONE);
        if (owner.listener != null) {
            owner.listener.onAdFailed();
        }
    }
}
