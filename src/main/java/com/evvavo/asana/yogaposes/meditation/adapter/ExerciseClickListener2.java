/*
 * Passes a row click to the adapter's OnItemClickListener with the holder's current layout
 * position, unless that row is already the selected one or no listener is set; it never changes
 * the selection itself.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class ExerciseClickListener2 implements View.OnClickListener {
    final ExerciseAdapter3.ExerciseViewHolder holder;
    final ExerciseAdapter3 adapter;

    ExerciseClickListener2(ExerciseAdapter3.ExerciseViewHolder holder, ExerciseAdapter3 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != holder.getLayoutPosition()) {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(holder.getLayoutPosition());
            }
        }
    }
}
