/*
 * Reacts to RestorePurchaseDialog. Closing the dialog posts "on_go_to_purchase" on the default
 * EventBus and logs an "open_premium" event with open_from set to "premium dialog". The context is
 * reached through the click listener's adapter. A restore triggers nothing here.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.os.Bundle;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;

import org.greenrobot.eventbus.EventBus;

class PremiumDialogListener implements RestorePurchaseDialog.RestoreListener {
    final MyPlanClickListener clickListener;

    PremiumDialogListener(MyPlanClickListener myPlanClickListener) {
        this.clickListener = myPlanClickListener;
    }

    @Override
    public void onClose() {
        EventBus.getDefault().post(new EventBusEntity("on_go_to_purchase"));
        Bundle bundle = new Bundle();
        bundle.putString("open_from", "premium dialog");
        AnalyticsLogger.getInstance(this.clickListener.myPlanAdapter.context).logEventWithBundle("open_premium", bundle);
    }

    @Override
    public void onRestored() {
    }
}
