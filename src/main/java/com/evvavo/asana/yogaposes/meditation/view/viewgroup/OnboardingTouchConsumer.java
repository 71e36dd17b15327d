/*
 * Touch listener that returns true for every event, consuming all touches on the view it is
 * attached to.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class OnboardingTouchConsumer implements View.OnTouchListener {
    final OnboardingView onboardingView;

    OnboardingTouchConsumer(OnboardingView onboardingView) {
        this.onboardingView = onboardingView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
