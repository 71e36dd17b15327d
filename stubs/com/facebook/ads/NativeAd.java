// Stand-in for Facebook Audience Network's NativeAd (the ad service is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    /** Shows the blank placeholder image in the media and icon views. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        // The view and clickable views are ignored, so no clicks or impressions are reported,
        // unlike the SDK.
        showImage(mediaView);
        showImage(iconView);
    }
}
