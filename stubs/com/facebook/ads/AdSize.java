// Stand-in for Facebook Audience Network's AdSize (the ad service is not rebuilt).
package com.facebook.ads;

public class AdSize {
    /**
     * This constant carries no width or height here, unlike the SDK's 50-dp banner size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
