package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.evvavo.asana.yogaposes.meditation.animation.ScaleAnimations;

/**
 * Fills the AdMob native ad view once an ad arrives, then scales it in over 300 ms and notifies
 * the owner's listener.
 */
class AdmobNativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final com.evvavo.asana.yogaposes.meditation.view.nativead.AdmobNativeAdsType3 adsView;

    AdmobNativeAdLoadedListener(AdmobNativeAdsType3 admobNativeAdsType3) {
        adsView = admobNativeAdsType3;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ((TextView) adsView.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adsView.nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adsView.nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // Missing icon, price and star rating become INVISIBLE (4) and keep their space. Missing
        // store and advertiser become GONE (8) and collapse. 0 is VISIBLE.
        com.google.android.gms.ads.formats.NativeAd.Image image = unifiedNativeAd.getIcon();
        if (image == null) {
            adsView.nativeAdView.getIconView().setVisibility(4);
        } else {
            ((ImageView) adsView.nativeAdView.getIconView()).setImageDrawable(image.getDrawable());
            adsView.nativeAdView.getIconView().setVisibility(0);
        }
        if (unifiedNativeAd.getPrice() == null) {
            adsView.nativeAdView.getPriceView().setVisibility(4);
        } else {
            adsView.nativeAdView.getPriceView().setVisibility(0);
            ((TextView) adsView.nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            adsView.nativeAdView.getStoreView().setVisibility(8);
        } else {
            adsView.nativeAdView.getStoreView().setVisibility(0);
            ((TextView) adsView.nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            adsView.nativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) adsView.nativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adsView.nativeAdView.getStarRatingView().setVisibility(0);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            adsView.nativeAdView.getAdvertiserView().setVisibility(8);
        } else {
            ((TextView) adsView.nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adsView.nativeAdView.getAdvertiserView().setVisibility(0);
        }
        // Runs only after every asset view is filled, so the ad is attached to a fully populated
        // layout.
        adsView.nativeAdView.setNativeAd(unifiedNativeAd);
        ScaleAnimations.scaleInWithFade(adsView.nativeAdView, 300);
        // The listener is optional; when it is null, nobody is told the ad loaded.
        if (adsView.listener != null) {
            adsView.listener.onAdLoaded();
        }
    }
}
