/*
 * Receives a loaded UnifiedNativeAd for AdmobNativeAdsType2 and writes its headline, body and
 * call-to-action into the registered views. It shows or hides the icon, attaches the ad with
 * setNativeAd, and animates the ad view in. Finally it notifies the owner's callback if one is
 * present. Only text and icon are set by hand here; the registered MediaView has no code of its
 * own in this listener.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.evvavo.asana.yogaposes.meditation.animation.ScaleAnimations;

class AdmobType2LoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {


    final AdmobNativeAdsType2 owner;

    AdmobType2LoadedListener(AdmobNativeAdsType2 owner) {
        this.owner = owner;

    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ((TextView) owner.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) owner.nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) owner.nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        NativeAd.Image icon = unifiedNativeAd.getIcon();

        // A missing icon leaves the icon view INVISIBLE, keeping its space; otherwise the drawable
        // is set and the view is made VISIBLE, so it shows even if it had been made invisible
        // before.
        if (icon == null) {
            owner.nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) owner.nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            owner.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        owner.nativeAdView.setNativeAd(unifiedNativeAd);

        ScaleAnimations.scaleInWithFade(owner.nativeAdView, 300);

        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }


    }
}
