/*
 * Applies the reminder chosen in the reminder dialog to the plan shown in PlanDetailView. It
 * updates that in-memory plan, copies the same two values onto the stored my-plan entry with the
 * same program id, schedules the alarm and saves the list.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.view.dialog.ReminderDialog;

import java.util.ArrayList;

class PlanReminderListener implements ReminderDialog.ReminderListener {
    final PlanDetailView view;

    PlanReminderListener(PlanDetailView view) {
        this.view = view;
    }

    @Override
    public void onReminderSet(boolean isReminderOn, long reminderDate) {
        view.plan.setReminderDate(reminderDate);
        view.plan.setReminderEnable(isReminderOn);

        ArrayList<MyPlanEntity> myPlanList = new ArrayList<>(AppPrefs.getMyPlanList(view.context));
        for (MyPlanEntity planEntity : myPlanList) {
            if (planEntity.getProgramId() == view.plan.getProgramId()) {
                planEntity.setReminderEnable(isReminderOn);
                planEntity.setReminderDate(reminderDate);
                break;
            }
        }
        // The alarm is built from view.plan, which already holds the new values, so it is
        // scheduled even when no stored entry matched.
        AlarmScheduler.scheduleMyPlanAlarm(view.context, view.plan);
        AppPrefs.setMyPlanList(view.context, myPlanList);
    }
}
