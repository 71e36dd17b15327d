/*
 * Removes the tapped row's exercise from the adapter's list and tells the RecyclerView which
 * position disappeared, so it can animate that row out.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class ExerciseRemoveClickListener implements View.OnClickListener {
    final ExerciseAdapter2.ExerciseViewHolder holder;
    final ExerciseAdapter2 adapter;

    ExerciseRemoveClickListener(ExerciseAdapter2.ExerciseViewHolder exerciseViewHolder, ExerciseAdapter2 exerciseAdapter) {
        this.holder = exerciseViewHolder;
        this.adapter = exerciseAdapter;
    }

    @Override
    public void onClick(View view) {
        // The list removal comes before notifyItemRemoved so the adapter's count already matches
        // when the RecyclerView reacts; both calls read the same layout position.
        this.adapter.exercises.remove(this.holder.getLayoutPosition());
        this.adapter.notifyItemRemoved(this.holder.getLayoutPosition());
    }
}
