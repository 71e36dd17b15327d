/*
 * Records in the exit view whether the AdMob native ad loaded: adLoaded becomes true on success
 * and false on failure, overwriting any earlier result.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.view.nativead.AdmobNativeAdsType3;

class ExitAppAdmobCallback implements AdmobNativeAdsType3.AdLoadCallback {

    final ExitAppView exitAppView;

    ExitAppAdmobCallback(ExitAppView exitAppView) {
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
