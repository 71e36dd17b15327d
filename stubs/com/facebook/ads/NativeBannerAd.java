// Stand-in for Facebook Audience Network's NativeBannerAd (the ad service is not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
    }

    /** Shows the blank placeholder image in the icon view. */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        // The view and clickable views are ignored here, while the SDK tracks clicks on them.
        showImage(iconView);
    }
}
