/*
 * The flag is set before proceedIfReady is called, so that call already counts onboarding as
 * handled; the same method is also called by the billing and start-config steps.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.view.viewgroup.OnboardingView;

/**
 * Finish on the onboarding pages lets the splash go on once its loading is done as well.
 */
class SplashOnboardingListener implements OnboardingView.OnboardingListener {
    final SplashActivity splashActivity;

    SplashOnboardingListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFinish() {
        splashActivity.onboardingPending = true;
        splashActivity.proceedIfReady();
    }
}
