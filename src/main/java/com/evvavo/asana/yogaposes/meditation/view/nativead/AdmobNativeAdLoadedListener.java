/*
 * Fills the owning view's native ad template from a loaded AdMob unified native ad, then shows it.
 * The headline, body and call-to-action text are set every time, and each optional asset is shown
 * or hidden by its own null check. The ad is then bound to the view, which scales in with a fade
 * over 300 ms, and the owner's listener, if any, is told last. Each asset view must already be
 * registered on nativeAdView and be of the widget type it is cast to.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.evvavo.asana.yogaposes.meditation.animation.ScaleAnimations;

class AdmobNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobNativeAdsType3 adsView;

    AdmobNativeAdLoadedListener(AdmobNativeAdsType3 admobNativeAdsType3) {
        adsView = admobNativeAdsType3;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        ((TextView) adsView.nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adsView.nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adsView.nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // Missing icon, price and star rating become INVISIBLE and keep their space. Missing
        // store and advertiser become GONE and collapse.
        NativeAd.Image image = unifiedNativeAd.getIcon();
        if (image == null) {
            adsView.nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adsView.nativeAdView.getIconView()).setImageDrawable(image.getDrawable());
            adsView.nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            adsView.nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adsView.nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adsView.nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            adsView.nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            adsView.nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adsView.nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            adsView.nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adsView.nativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adsView.nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            adsView.nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adsView.nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adsView.nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binding comes after every asset is filled, so the SDK attaches the ad to a fully
        // populated view when it tracks impressions and clicks.
        adsView.nativeAdView.setNativeAd(unifiedNativeAd);
        ScaleAnimations.scaleInWithFade(adsView.nativeAdView, 300);
        // The owner hears about the load only after the view is filled and its entry animation has
        // started.
        if (adsView.listener != null) {
            adsView.listener.onAdLoaded();
        }
    }
}
