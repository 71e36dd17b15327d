// Stand-in for Google Mobile Ads' formats.UnifiedNativeAd (the ad service is not rebuilt): a plain
// placeholder ad with a title, a short text, an action word and a blank icon; it has no price,
// store, rating or advertiser.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.PlaceholderAd;

public class UnifiedNativeAd extends NativeAd {
    /**
     * This stub always has an icon; the real getIcon can give null when the ad has none.
     */
    private final Image icon = new Image(PlaceholderAd.image());

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public String getHeadline() {
        return PlaceholderAd.TITLE;
    }

    public String getBody() {
        return PlaceholderAd.TEXT;
    }

    public String getCallToAction() {
        return PlaceholderAd.ACTION;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }
}
