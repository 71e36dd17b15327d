// Stand-in for Google Mobile Ads' AdListener (the ad service is not rebuilt): the callbacks an
// ad reports to; every one does nothing unless a subclass overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
