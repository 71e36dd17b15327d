/*
 * Saves the schedule edited in ProgramScheduleView into the stored program list, schedules that
 * program's alarms and shows a toast, then hides LoadingView and, once that reports hidden, the
 * schedule view. A program that is not custom already sits in the list and gets its workout list
 * replaced in place. A custom one is fetched by id, given the workouts and inserted at the front,
 * and an on_add_new_program event is posted.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class SaveScheduleTask implements Runnable {

    final ProgramScheduleView scheduleView;

    SaveScheduleTask(final ProgramScheduleView view) {
        this.scheduleView = view;
    }

    @Override
    public void run() {
        // Edits a new ArrayList filled from the stored list, then writes it back through
        // setMyProgram.
        ArrayList<ProgramEntity> myPrograms = new ArrayList<ProgramEntity>(AppPrefs.getMyProgram(scheduleView.context));
        if (!scheduleView.isCustom) {
            // If no stored program matches programId, nothing is changed or scheduled, but the
            // list is still saved and the update toast still shows.
            for (ProgramEntity program : myPrograms) {
                if (program.getProgramId() == scheduleView.programId) {
                    program.getDetailWorkoutEntity().setWorkoutList(scheduleView.workouts);
                    AlarmScheduler.scheduleProgramAlarms(scheduleView.context, program);
                    break;
                }
            }

            AppPrefs.setMyProgram(scheduleView.context, myPrograms);
            ToastHelper.showShortToast(scheduleView.context, scheduleView.context.getString(R.string.program_schedule_updated));
        } else {
            ProgramEntity newProgram = ExerciseHelper.getProgramById(scheduleView.context, scheduleView.programId);
            newProgram.getDetailWorkoutEntity().setWorkoutList(scheduleView.workouts);
            // Index 0 puts the new program first in the stored list.
            myPrograms.add(0, newProgram);
            AppPrefs.setMyProgram(scheduleView.context, myPrograms);

            EventBus.getDefault().post(new EventBusEntity("on_add_new_program"));
            AlarmScheduler.scheduleProgramAlarms(scheduleView.context, newProgram);
            ToastHelper.showShortToast(scheduleView.context, newProgram.getProgramName() + " " + scheduleView.context.getString(R.string.is_added_to_my_program));
        }

        // Hiding comes last, after storage and alarms, so the schedule view closes only once the
        // save has run.
        LoadingView.getInstance(scheduleView.context).hide(new LoadingFinishedCallback(this));
    }
}
