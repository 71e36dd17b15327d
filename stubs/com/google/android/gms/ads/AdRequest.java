// Stand-in for Google Mobile Ads' AdRequest (the ad service is not rebuilt): a request carries
// nothing the stand-in ads need.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // This stub ignores the id; the real builder marks that device as a test device.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
