/*
 * Ad callback for the splash: it holds the intent built for the next screen and starts it when the
 * ad step completes.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.content.Intent;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class OpenMainAdCallback implements AdManager.AdCallback {
    final SplashActivity splashActivity;
    final Intent intent;

    OpenMainAdCallback(SplashActivity splashActivity, Intent intent) {
        this.splashActivity = splashActivity;
        this.intent = intent;
    }

    /**
     * Once the splash interstitial is over or skipped, the main screen opens and the splash
     * closes.
     */
    @Override
    public void onSkipped() {
        // The intent is started before finish(), so the splash leaves the back stack only once the
        // next screen has been launched.
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
