/*
 * Confirm handler for deleting a plan. It finds the stored my-plan entry whose program id matches
 * the plan shown in the plan detail view, cancels that entry's alarm, removes it and saves the
 * list. It then shows a toast, closes the dialog, hides the view and posts
 * "on_update_my_plan_list" on the default EventBus so subscribers can refresh.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

import com.evvavo.asana.yogaposes.meditation.R;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class DeletePlanDialogListener implements DialogInterface.OnClickListener {
    final PlanDetailMenuListener menuListener;

    DeletePlanDialogListener(PlanDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<MyPlanEntity> myPlanList = new ArrayList<>(AppPrefs.getMyPlanList(menuListener.view.context));
        for (MyPlanEntity planEntity : myPlanList) {
            if (planEntity.getProgramId() == menuListener.view.plan.getProgramId()) {
                AlarmScheduler.cancelMyPlanAlarm(menuListener.view.context, planEntity);
                // The break right after the remove is required: continuing the for-each after
                // removing would make the iterator throw ConcurrentModificationException.
                myPlanList.remove(planEntity);
                break;
            }
        }
        AppPrefs.setMyPlanList(menuListener.view.context, myPlanList);
        ToastHelper.showShortToast(menuListener.view.context, menuListener.view.context.getString(R.string.plan_deleted));
        dialog.dismiss();
        menuListener.view.hide();

        EventBus.getDefault().post(new EventBusEntity("on_update_my_plan_list"));
    }
}
