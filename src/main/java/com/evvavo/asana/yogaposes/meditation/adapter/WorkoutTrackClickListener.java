/*
 * Click listener that each WorkoutTrackAdapter entry row creates with its holder and adapter; its
 * onClick body is empty, so tapping a history entry has no effect.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class WorkoutTrackClickListener implements View.OnClickListener {
    final WorkoutTrackAdapter.WorkoutTrackViewHolder holder;
    final WorkoutTrackAdapter adapter;

    WorkoutTrackClickListener(WorkoutTrackAdapter.WorkoutTrackViewHolder workoutTrackViewHolder, WorkoutTrackAdapter workoutTrackAdapter) {
        this.holder = workoutTrackViewHolder;
        this.adapter = workoutTrackAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
