/*
 * Toggles the selected flag on the exercise behind a tapped SelectableExerciseAdapter row and
 * swaps that row's circle icon to match, without notifying the adapter.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.R;

class ExerciseSelectClickListener implements View.OnClickListener {
    final SelectableExerciseAdapter.SelectableExerciseViewHolder holder;
    final SelectableExerciseAdapter adapter;

    ExerciseSelectClickListener(SelectableExerciseAdapter.SelectableExerciseViewHolder selectableExerciseViewHolder, SelectableExerciseAdapter selectableExerciseAdapter) {
        this.holder = selectableExerciseViewHolder;
        this.adapter = selectableExerciseAdapter;
    }

    // Toggles the selection of the clicked exercise.
    @Override
    public void onClick(View view) {
        // Selection state lives on the entity at the holder's layout position, which is why
        // SelectableExerciseAdapter.onBindViewHolder can restore the right icon when the row is
        // recycled.
        if (this.adapter.exercises.get(this.holder.getLayoutPosition()).isSelected()) {
            this.adapter.exercises.get(this.holder.getLayoutPosition()).setSelected(false);
            this.holder.selectIcon.setImageResource(R.drawable.ic_circle_outline_black);
            return;
        }
        // Reached only when the entity was unselected, because the selected branch returns early.
        this.adapter.exercises.get(this.holder.getLayoutPosition()).setSelected(true);
        this.holder.selectIcon.setImageResource(R.drawable.ic_circle_checked);
    }
}
