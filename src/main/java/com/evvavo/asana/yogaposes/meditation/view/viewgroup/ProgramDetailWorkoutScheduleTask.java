/*
 * Resets a saved program's schedule off the main thread and then refreshes the detail view.
 * onPreExecute shows a loading view. doInBackground finds the program matching programId in
 * AppPrefs, clears each workout day, assigns new daily reminder dates starting today at hour 15
 * with rest days inserted, zeroes progress, reschedules alarms and saves the list. onPostExecute
 * rebuilds the workout adapter, updates the action button, hides the loading view and notifies
 * other screens. The two phases share state through the view's program field, set in the
 * background and read afterwards.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.os.AsyncTask;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.WorkoutDayAdapter;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

class ProgramDetailWorkoutScheduleTask extends AsyncTask<Void, Void, Void> {

    final ProgramDetailView programDetailView;

    ProgramDetailWorkoutScheduleTask(ProgramDetailView programDetailView) {
        this.programDetailView = programDetailView;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // get my program to store reminder date of each workout day
        ArrayList<ProgramEntity> myProgramList = AppPrefs.getMyProgram(programDetailView.context);
        // The loop edits programEntity in place; because it is an element of myProgramList, saving
        // that list at the end persists the changes.
        for (ProgramEntity programEntity : myProgramList) {
            if (programEntity.getProgramId() == programDetailView.programId) {
                int daysOfProgramLevel = programEntity.getDetailWorkoutEntity().getDayRestBetween();
                // The cast needs getWorkoutList to return an ArrayList at runtime; otherwise a
                // ClassCastException is thrown.
                ArrayList<WorkoutDayEntity> workoutDayList = (ArrayList<WorkoutDayEntity>) programEntity.getDetailWorkoutEntity().getWorkoutList();
                Calendar calRemind = Calendar.getInstance();
                calRemind.setTimeInMillis(System.currentTimeMillis());
                // Only hour and minute are set, so each reminder keeps the current seconds and
                // milliseconds.
                calRemind.set(Calendar.HOUR_OF_DAY, 15);
                calRemind.set(Calendar.MINUTE, 0);

                // reschedule the reminder dates starting from the current day
                int countRestDays = 0;
                for (int i = 0; i < workoutDayList.size(); i++) {
                    workoutDayList.get(i).setPassed(false);
                    workoutDayList.get(i).setReminderEnable(true);
                    workoutDayList.get(i).setReminderDate(calRemind.getTimeInMillis());

                    calRemind.add(Calendar.DAY_OF_MONTH, 1);

                    // count scheduled workout days;
                    // once the counter reaches the days between rests,
                    // reset it and delay the next workout day by 1 day
                    countRestDays++;
                    // Example with dayRestBetween 3 and today as T: days 0, 1 and 2 get T, T+1 and
                    // T+2; the counter then hits 3, so one day is skipped and day 3 gets T+4. A
                    // value of 0 or less triggers after every day, giving one rest day between
                    // each workout.
                    if (countRestDays >= daysOfProgramLevel) {
                        calRemind.add(Calendar.DAY_OF_MONTH, 1);
                        countRestDays = 0;
                    }
                }

                // set current progress to 0 to reset progress
                programEntity.setCurrentProgress(0);
                programEntity.getDetailWorkoutEntity().setWorkoutList(workoutDayList);

                // onPostExecute reads program from here; if no saved program matches, the field
                // keeps whatever value it had before.
                programDetailView.program = programEntity;
                AlarmScheduler.scheduleProgramAlarms(programDetailView.context, programDetailView.program);

                break;
            }
        }

        // store new program data
        AppPrefs.setMyProgram(programDetailView.context, myProgramList);
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading view is shown on the main thread before the background work starts, and
        // hidden near the end of onPostExecute.
        LoadingView.getInstance(programDetailView.context).show(programDetailView.context);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // refresh adapter
        programDetailView.workoutRecycler.setAdapter(new WorkoutDayAdapter(programDetailView.context, programDetailView.isMyPlan,
                programDetailView.program.getDetailWorkoutEntity().getDayRestBetween(), (ArrayList<WorkoutDayEntity>) programDetailView.program.getDetailWorkoutEntity().getWorkoutList(), programDetailView));

        // find out current selected day
        Calendar calCurrentDate = Calendar.getInstance();
        calCurrentDate.setTimeInMillis(System.currentTimeMillis());
        int currentDate = calCurrentDate.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calCurrentDate.get(Calendar.MONTH);
        int currentYear = calCurrentDate.get(Calendar.YEAR);
        // If no workout day is dated today, selectedDay and the button keep their earlier state.
        for (int i = 0; i < programDetailView.program.getDetailWorkoutEntity().getWorkoutList().size(); i++) {
            WorkoutDayEntity workoutDay = programDetailView.program.getDetailWorkoutEntity().getWorkoutList().get(i);
            Calendar calWorkoutDay = Calendar.getInstance();
            calWorkoutDay.setTimeInMillis(workoutDay.getReminderDate());
            // Matching day, month and year finds the workout day scheduled for today. When the
            // program was found and reset, that is day 0, which is not passed, so the button reads
            // the starting_day text followed by 1.
            if (calWorkoutDay.get(Calendar.DAY_OF_MONTH) == currentDate
                    && calWorkoutDay.get(Calendar.MONTH) == currentMonth
                    && calWorkoutDay.get(Calendar.YEAR) == currentYear) {
                // day not completed yet
                if (!workoutDay.isPassed()) {
                    // set text again
                    programDetailView.selectedDay = i;
                    // selectedDay is zero-based, so one is added for the label.
                    programDetailView.actionButton.setText(programDetailView.context.getString(R.string.starting_day) + " " + (programDetailView.selectedDay + 1));
                    programDetailView.actionButton.setVisibility(View.VISIBLE);
                } else {
                    // day completed
                    // hide the button
                    programDetailView.actionButton.setVisibility(View.GONE);
                }
                break;
            }
        }

        LoadingView.getInstance(programDetailView.context).hide(null);
        ToastHelper.showShortToast(programDetailView.context, programDetailView.context.getString(R.string.reset_plan_success));

        // notify home fragment and other screens rebind data
        EventBus.getDefault().post(new EventBusEntity("on_update_data_home_fragment"));
    }
}
