/*
 * When ads are disabled, posts "on_open_my_plan_detail" with the clicked plan on the default
 * EventBus for a subscriber to open. Otherwise it shows a RestorePurchaseDialog whose listener is
 * a PremiumDialogListener tied to this click listener.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;

import org.greenrobot.eventbus.EventBus;

class MyPlanClickListener implements View.OnClickListener {
    final MyPlanAdapter.MyPlanViewHolder holder;
    final MyPlanAdapter myPlanAdapter;

    MyPlanClickListener(MyPlanAdapter.MyPlanViewHolder holder, MyPlanAdapter myPlanAdapter) {
        this.holder = holder;
        this.myPlanAdapter = myPlanAdapter;
    }

    @Override
    public void onClick(View view) {
        if (AdManager.getInstance().isDisabled()) {
            // The plan is looked up by the holder's layout position at click time.
            EventBus.getDefault().post(new EventBusEntity("on_open_my_plan_detail", this.myPlanAdapter.myPlans.get(this.holder.getLayoutPosition())));
        } else {
            new RestorePurchaseDialog(this.myPlanAdapter.context, false, new PremiumDialogListener(this)).show();
        }
    }
}
