package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.os.Bundle;

import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;

/**
 * Purchase and close both end in onContinue. onLater comes from a tap on the banner image: it
 * leaves, then logs open_premium with the source workout_result_banner, even without a listener.
 */
class WorkoutResultPremiumListener implements PremiumSaleOffView.SaleOffListener {
    final WorkoutResultView view;

    WorkoutResultPremiumListener(WorkoutResultView view) {
        this.view = view;
    }

    @Override
    public void onPurchase() {
        if (view.listener != null) {
            view.listener.onContinue();
        }
    }

    @Override
    public void onClose() {
        if (view.listener != null) {
            view.listener.onContinue();
        }
    }

    @Override
    public void onLater() {
        if (view.listener != null) {
            view.listener.onLeave();
        }

        Bundle bundle = new Bundle();
        bundle.putString("open_from", "workout_result_banner");
        AnalyticsLogger.getInstance(view.context).logEventWithBundle("open_premium", bundle);
    }
}
