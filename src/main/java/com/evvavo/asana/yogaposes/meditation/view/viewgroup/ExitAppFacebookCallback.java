/*
 * Same bookkeeping for the Facebook native ad: adLoaded on the exit view is set true on load and
 * false on failure. This and the AdMob callback write the same flag, so whichever reports last
 * decides it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeAdsType1;

class ExitAppFacebookCallback implements FacebookNativeAdsType1.AdLoadCallback {

    final ExitAppView exitAppView;

    ExitAppFacebookCallback(ExitAppView exitAppView) {
        this.exitAppView = exitAppView;
    }

    @Override
    public void onAdFailed() {
        exitAppView.adLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        exitAppView.adLoaded = true;
    }
}
