/*
 * Reacts to Audience Network events for a FacebookNativeBannerAdsType1 view. A load is acted on
 * only when it belongs to the view's current banner ad. The earlier binding is dropped, a fresh
 * AdOptionsView is placed in adContainer and the text assets are copied, and only the
 * call-to-action button is made clickable. The layout is then scaled in and the owner notified. An
 * error logs the message, collapses the layout and reports failure, while the other callbacks are
 * empty.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.evvavo.asana.yogaposes.meditation.animation.ScaleAnimations;

import java.util.ArrayList;
import java.util.List;

class FacebookNativeBannerAdsType1Listener implements NativeAdListener {
    final FacebookNativeBannerAdsType1 adsView;

    FacebookNativeBannerAdsType1Listener(FacebookNativeBannerAdsType1 facebookNativeBannerAdsType1) {
        adsView = facebookNativeBannerAdsType1;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loads for an ad object the view no longer holds are ignored.
        if (adsView.nativeBannerAd != null && adsView.nativeBannerAd == ad) {
            adsView.nativeBannerAd.unregisterView();
            AdOptionsView adOptionsView = new AdOptionsView(adsView.context, adsView.nativeBannerAd, adsView.adLayout);
            adsView.adContainer.removeAllViews();
            // removeAllViews before the insert keeps a single options view at index 0 even if the
            // ad loads more than once.
            adsView.adContainer.addView(adOptionsView, 0);
            int visibility;
            if (adsView.nativeBannerAd.hasCallToAction()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            adsView.callToActionButton.setVisibility(visibility);
            adsView.callToActionButton.setText(adsView.nativeBannerAd.getAdCallToAction());
            // This layout has no separate social-context field, so the body view shows the social
            // context text.
            adsView.bodyView.setText(adsView.nativeBannerAd.getAdSocialContext());
            adsView.sponsoredView.setText(adsView.nativeBannerAd.getSponsoredTranslation());
            adsView.titleView.setText(adsView.nativeBannerAd.getAdvertiserName());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adsView.callToActionButton);
            // The icon view receives the ad icon and, as this layout has no media view, the button
            // is the only clickable view.
            adsView.nativeBannerAd.registerViewForInteraction(adsView.adLayout, adsView.iconView, clickableViews);
            ScaleAnimations.scaleInWithFade(adsView.adLayout, 300);
            if (adsView.listener != null) {
                adsView.listener.onAdLoaded();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(FacebookNativeBannerAdsType1.TAG, "onError: " + adError.getErrorMessage());
        // GONE removes the failed banner from layout entirely rather than leaving blank space.
        adsView.adLayout.setVisibility(View.GONE);
        if (adsView.listener != null) {
            adsView.listener.onAdFailed();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
