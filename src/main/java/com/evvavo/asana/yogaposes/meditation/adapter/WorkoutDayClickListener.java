/*
 * Click listener bound to one WorkoutDayAdapter view holder; the holder's layout position is read
 * at click time, so the index follows the row even after items move.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class WorkoutDayClickListener implements View.OnClickListener {

    final WorkoutDayAdapter.WorkoutDayViewHolder holder;
    final WorkoutDayAdapter adapter;

    WorkoutDayClickListener(WorkoutDayAdapter.WorkoutDayViewHolder holder, WorkoutDayAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A null adapter.listener makes clicks do nothing.
        if (adapter.listener != null) {
            // The listener gets the layout position mapped through toDayIndex, not the raw
            // position.
            adapter.listener.onDayClick(adapter.toDayIndex(holder.getLayoutPosition()));
        }
    }

}
