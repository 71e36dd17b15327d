/*
 * Click handler that each ExerciseAdapter row holder creates with itself and its adapter; its
 * onClick body is empty, so tapping an exercise row does nothing.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class ExerciseClickListener implements View.OnClickListener {
    final ExerciseAdapter.ExerciseViewHolder holder;
    final ExerciseAdapter adapter;

    ExerciseClickListener(ExerciseAdapter.ExerciseViewHolder exerciseViewHolder, ExerciseAdapter exerciseAdapter) {
        this.holder = exerciseViewHolder;
        this.adapter = exerciseAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
