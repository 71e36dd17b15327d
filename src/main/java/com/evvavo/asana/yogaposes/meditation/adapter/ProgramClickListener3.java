package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class ProgramClickListener3 implements View.OnClickListener {

    final WorkoutDayAdapter.WorkoutDayViewHolder holder;
    final WorkoutDayAdapter outer;

    ProgramClickListener3(WorkoutDayAdapter.WorkoutDayViewHolder holder, WorkoutDayAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.listener != null) {
            // The listener gets the layout position mapped through toDayIndex, not the raw
            // position.
            outer.listener.onDayClick(outer.toDayIndex(holder.getLayoutPosition()));
        }
    }

}
