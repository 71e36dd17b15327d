// Stand-in for Facebook Audience Network's Ad type (the ad service is not rebuilt).
package com.facebook.ads;

/**
 * Only loadAd is declared here, while the SDK's Ad also declares destroy and getPlacementId.
 */
public interface Ad {
    void loadAd();
}
