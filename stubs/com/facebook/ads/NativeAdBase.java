// Stand-in for Facebook Audience Network's NativeAdBase (the ad service is not rebuilt): a load
// succeeds at once with a plain placeholder ad (a title, a short text, an action word; the blank
// image is drawn into the media views at registration).
package com.facebook.ads;

import android.view.View;

import com.google.android.gms.ads.PlaceholderAd;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private boolean loaded;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return PlaceholderAd.TITLE;
    }

    public String getAdBodyText() {
        return PlaceholderAd.TEXT;
    }

    public String getAdUntrimmedBodyText() {
        return PlaceholderAd.TEXT;
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return PlaceholderAd.ACTION;
    }

    static void showImage(View view) {
        if (view != null) view.setBackground(PlaceholderAd.image());
    }
}
