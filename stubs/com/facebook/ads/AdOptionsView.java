// Stand-in for Facebook Audience Network's AdOptionsView (the ad service is not rebuilt): an empty
// frame where the real SDK puts its ad-choices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * The context is the only argument used here. The ad and layout are ignored, while the SDK
     * uses them to show the ad-choices icon.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
