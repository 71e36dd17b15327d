/*
 * Listener for the RestorePurchaseDialog opened from HomeFragment's create-plan path: closing the
 * dialog posts "on_go_to_purchase" and logs an "open_premium" event with source "premium dialog",
 * and a restore does nothing here.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.os.Bundle;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;

import org.greenrobot.eventbus.EventBus;

class PremiumDialogListener implements RestorePurchaseDialog.RestoreListener {
    final HomeFragment fragment;

    PremiumDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onClose() {
        EventBus.getDefault().post(new EventBusEntity("on_go_to_purchase"));
        Bundle bundle = new Bundle();
        bundle.putString("open_from", "premium dialog");
        AnalyticsLogger.getInstance(fragment.context).logEventWithBundle("open_premium", bundle);
    }

    @Override
    public void onRestored() {
    }
}
