/*
 * Saves the plan being edited under the name the user typed. The loading overlay is shown first.
 * The plan then gets an id, name, reminder and calorie value, is appended to the stored plan list
 * and has its alarm scheduled. Half a second later, EditPlanSaveRunnable hides the overlay and
 * EditPlanLoadingCallback completes the flow.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.os.Handler;

import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.TextInputDialog;

import java.util.ArrayList;
import java.util.Calendar;

class EditPlanNameListener implements TextInputDialog.TextInputListener {

    final EditPlanView view;

    EditPlanNameListener(EditPlanView view) {
        this.view = view;
    }

    @Override
    public void onTextEntered(String input) {
        LoadingView.getInstance(view.context).show(view.context);
        ArrayList<MyPlanEntity> savedProgramList = AppPrefs.getMyPlanList(view.context);
        // The id is one more than the last stored plan's id, or 0 when the list is empty; for
        // example, a last id of 4 gives 5.
        int programId = 0;

        if (savedProgramList.size() > 0) {
            programId = savedProgramList.get(savedProgramList.size() - 1).getProgramId() + 1;
        }

        view.plan.setProgramId(programId);
        view.plan.setProgramName(input);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The reminder is set to 15:00 on the current day, with seconds and milliseconds left as
        // they were, and it starts disabled.
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 0);
        view.plan.setReminderDate(calendar.getTimeInMillis());
        view.plan.setReminderEnable(false);
        int totalDuration = 0;

        for (ExerciseEntity item : view.plan.getExerciseList()) {
            totalDuration += item.getDuration();
        }

        // The summed exercise durations go through convertEighthsToFloat, and the cast to int
        // drops any fraction.
        view.plan.setCaloriesBurned((int) ExerciseHelper.convertEighthsToFloat(totalDuration));
        savedProgramList.add(view.plan);
        AppPrefs.setMyPlanList(view.context, savedProgramList);
        AlarmScheduler.scheduleMyPlanAlarm(view.context, view.plan);
        // The no-argument Handler posts to the looper of the calling thread, so this must run on a
        // thread that has one.
        new Handler().postDelayed(new EditPlanSaveRunnable(this), 500);
    }
}
