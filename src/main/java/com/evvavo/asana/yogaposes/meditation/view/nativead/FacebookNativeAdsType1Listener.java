/*
 * Reacts to Audience Network events for a FacebookNativeAdsType1 view. On a load that belongs to
 * the view's current ad, it drops any earlier binding, puts a fresh AdOptionsView at the front of
 * adContainer and copies the ad's text into the view's fields. It then registers title, button,
 * icon, body and media as clickable, scales the layout in and notifies the owner. On an error it
 * logs, collapses the layout and reports failure. Click, impression and media callbacks are left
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

class FacebookNativeAdsType1Listener implements NativeAdListener {
    final FacebookNativeAdsType1 adsView;

    FacebookNativeAdsType1Listener(FacebookNativeAdsType1 facebookNativeAdsType1) {
        adsView = facebookNativeAdsType1;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for any ad object other than the one the view holds now changes nothing.
        if (adsView.nativeAd != null && adsView.nativeAd == ad) {
            // Unregistering first clears views bound by an earlier load, so the registration below
            // starts clean.
            adsView.nativeAd.unregisterView();
            AdOptionsView adOptionsView = new AdOptionsView(adsView.context, adsView.nativeAd, adsView.adLayout);
            // Clearing before adding keeps exactly one options view in the container, at index 0,
            // across repeated loads.
            adsView.adContainer.removeAllViews();
            adsView.adContainer.addView(adOptionsView, 0);
            adsView.titleView.setText(adsView.nativeAd.getAdvertiserName());
            adsView.bodyView.setText(adsView.nativeAd.getAdBodyText());
            adsView.socialContextView.setText(adsView.nativeAd.getAdSocialContext());
            int visibility;
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action.
            if (adsView.nativeAd.hasCallToAction()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            adsView.callToActionButton.setVisibility(visibility);
            adsView.callToActionButton.setText(adsView.nativeAd.getAdCallToAction());
            adsView.sponsoredLabelView.setText(adsView.nativeAd.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adsView.titleView);
            clickableViews.add(adsView.callToActionButton);
            clickableViews.add(adsView.iconView);
            clickableViews.add(adsView.bodyView);
            clickableViews.add(adsView.mediaView);
            // adLayout is the ad's root view, mediaView and iconView receive the media and icon,
            // and only the five listed views respond to clicks.
            adsView.nativeAd.registerViewForInteraction(adsView.adLayout, adsView.mediaView, adsView.iconView, clickableViews);
            ScaleAnimations.scaleInWithFade(adsView.adLayout, 300);
            if (adsView.listener != null) {
                adsView.listener.onAdLoaded();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(FacebookNativeAdsType1.TAG, "onError: " + adError.getErrorMessage());
        // GONE collapses the layout so the failed ad takes up no space.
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
