/*
 * Rating dialog handler for the workout result screen; the no-argument callback opens the store
 * and sets the rated flag.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.StoreUtils;

class WorkoutResultRateListener implements com.materialfeedback.materialratedialog.b_2.a_2 {
    final WorkoutResultView view;

    WorkoutResultRateListener(WorkoutResultView view) {
        this.view = view;
    }

    @Override
    public void a(String feedback) {
        // Only these two feedback values set the rated flag, but onContinue is called for every
        // value; a null feedback throws here.
        if (feedback.equals("feedback_cancelled") || feedback.equals("rate_market_cancelled")) {
            AppPrefs.setRated(view.context, true);
        }

        if (view.listener != null) {
            view.listener.onContinue();
        }
    }

    @Override
    public void a() {
        StoreUtils.openStore(view.context, null);
        AppPrefs.setRated(view.context, true);
    }
}
