/*
 * Answers the restore purchase dialog on a program detail screen. A successful restore starts the
 * workout at the position given at construction. Closing posts an on_go_to_purchase event, logs
 * open_premium with the source premium dialog, and hides the view with animation.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.os.Bundle;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;

class ProgramDetailPremiumListener implements RestorePurchaseDialog.RestoreListener {
    final ProgramDetailView view;
    final int position;

    ProgramDetailPremiumListener(ProgramDetailView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onRestored() {
        view.startWorkout(position);
    }

    @Override
    public void onClose() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_go_to_purchase"));

        Bundle bundle = new Bundle();
        bundle.putString("open_from", "premium dialog");
        AnalyticsLogger.getInstance(view.context).logEventWithBundle("open_premium", bundle);

        view.animateHide();
    }
}
