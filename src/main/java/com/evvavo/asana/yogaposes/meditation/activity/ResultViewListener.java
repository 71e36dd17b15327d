/*
 * Handles the two choices on the workout result view. Leaving ends the activity with RESULT_OK and
 * an intent whose action is "action_go_premium_after_finished_workout". Continuing asks AdManager
 * to show an interstitial, with a ResultAdCallback built from this listener.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Activity;
import android.content.Intent;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.WorkoutResultView;

class ResultViewListener implements WorkoutResultView.WorkoutResultListener {

    final WorkoutActivity workoutActivity;

    ResultViewListener(WorkoutActivity workoutActivity) {
        this.workoutActivity = workoutActivity;
    }

    @Override
    public void onLeave() {
        // This is the intent that started the activity, so whatever extras it carries go back to
        // the caller along with the new action.
        Intent intent = workoutActivity.getIntent();
        intent.setAction("action_go_premium_after_finished_workout");
        workoutActivity.setResult(Activity.RESULT_OK, intent);
        workoutActivity.finish();
    }

    @Override
    public void onContinue() {
        AdManager.getInstance().showInterstitial(workoutActivity, true, new ResultAdCallback(this));
    }
}
