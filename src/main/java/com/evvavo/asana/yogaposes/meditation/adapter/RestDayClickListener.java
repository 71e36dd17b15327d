/*
 * Handles taps on a rest-day row of WorkoutDayAdapter. It opens a RestDayDialog with the adapter's
 * context only while the adapter's restDayEnabled flag is true; otherwise the tap is ignored.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.view.dialog.RestDayDialog;

class RestDayClickListener implements View.OnClickListener {
    final WorkoutDayAdapter.RestViewHolder holder;
    final WorkoutDayAdapter adapter;

    RestDayClickListener(WorkoutDayAdapter.RestViewHolder restViewHolder, WorkoutDayAdapter workoutDayAdapter) {
        this.holder = restViewHolder;
        this.adapter = workoutDayAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.restDayEnabled) {
            new RestDayDialog(this.adapter.context).show();
        }
    }
}
