/*
 * Renames the plan shown in the plan detail view after text entry. It sets the name on the
 * in-memory plan and on the stored my-plan entry with the same program id, updates the collapsing
 * toolbar title, saves the list and posts "on_update_my_plan_list" on the default EventBus.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.view.dialog.TextInputDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class ProgramNameListener implements TextInputDialog.TextInputListener {
    final PlanDetailMenuListener menuListener;

    ProgramNameListener(PlanDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onTextEntered(String textInput) {
        menuListener.view.plan.setProgramName(textInput);
        // Unlike the delete and reminder handlers, this handler edits the list returned by
        // AppPrefs directly, with no copy, before saving it back.
        ArrayList<MyPlanEntity> myPlanList = AppPrefs.getMyPlanList(menuListener.view.context);
        for (MyPlanEntity planEntity : myPlanList) {
            if (planEntity.getProgramId() == menuListener.view.plan.getProgramId()) {
                planEntity.setProgramName(textInput);
                break;
            }
        }
        menuListener.view.collapsingToolbar.setTitle(menuListener.view.plan.getProgramName());
        AppPrefs.setMyPlanList(menuListener.view.context, myPlanList);

        EventBus.getDefault().post(new EventBusEntity("on_update_my_plan_list"));
    }
}
