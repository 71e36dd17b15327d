// Stand-in for Facebook Audience Network's AudienceNetworkAds (the ad service is not rebuilt):
// there is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, while the SDK sets itself up on this call.
     */
    public static void initialize(Context context) {
    }
}
