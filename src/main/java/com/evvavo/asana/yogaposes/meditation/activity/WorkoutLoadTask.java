/*
 * Loads the exercises for WorkoutActivity's programId. It looks in the saved my-plan list when
 * isMyPlan is set, and in the built-in programs otherwise. Background music is prepared first
 * unless the activity is paused.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

class WorkoutLoadTask implements Runnable {
    final WorkoutActivity activity;
    WorkoutLoadTask(WorkoutActivity activity) {
        this.activity = activity;
    }
    public void run() {
        // Music is prepared only when the preference is on and the activity is not paused.
        if (AppPrefs.isBackgroundMusicEnabled(activity) && !activity.isPaused) {
            activity.prepareBackgroundMusic();
        }
        if (activity.isMyPlan) {
            for (MyPlanEntity myPlanEntity : AppPrefs.getMyPlanList(activity)) {
                if (myPlanEntity.getProgramId() == activity.programId) {
                    // The matching plan is copied before its exercises are handed to
                    // prepareExerciseData.
                    MyPlanEntity plan = new MyPlanEntity(myPlanEntity);
                    activity.prepareExerciseData(plan.getExerciseList(), plan.getProgramName());
                    return;
                }
            }
            // If no saved plan has a matching id, the task ends without loading data and without
            // showing an error.
            return;
        }
        ProgramEntity program = ExerciseHelper.getProgramById(activity, activity.programId);
        // A program id with no built-in match shows a load error instead of requesting exercises.
        if (program != null) {
            activity.requestExercisesFor(program);
        } else {
            activity.showLoadError();
        }
    }
}
