/*
 * Shows exercises as selectable RecyclerView rows, each with a name, duration, kcal figure,
 * thumbnail and a circle icon that marks selection. Selection is stored on each ExerciseEntity
 * rather than in the adapter. ExerciseSelectClickListener flips the flag and the icon on a tap,
 * and onBindViewHolder redraws the icon from the flag whenever a row is bound. The list is kept by
 * reference and is package-visible so that the listener can reach it, which leaves the selections
 * on the caller's entities.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.NumberFormatter;
import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.ArrayList;

public class SelectableExerciseAdapter extends RecyclerView.Adapter<SelectableExerciseAdapter.SelectableExerciseViewHolder> {
    private Context context;
    /**
     * Package-visible for ExerciseSelectClickListener, which reads and toggles entries by layout
     * position.
     */
    ArrayList<ExerciseEntity> exercises;

    public SelectableExerciseAdapter(Context context, ArrayList<ExerciseEntity> exercises) {
        this.context = context;
        this.exercises = exercises;
    }

    class SelectableExerciseViewHolder extends RecyclerView.ViewHolder {
        private TextView caloriesText;
        private TextView durationText;
        private TextView nameText;
        /**
         * Package-visible so the click listener can swap the icon as soon as the row is tapped.
         */
        ImageView selectIcon;
        private ImageView thumbnail;

        public SelectableExerciseViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgExerciseThumbnailSelect);
            this.nameText = view.findViewById(R.id.tvExerciseNameSelect);
            this.durationText = view.findViewById(R.id.tvExerciseDurationSelect);
            this.caloriesText = view.findViewById(R.id.tvExerciseCaloriesSelect);
            this.selectIcon = view.findViewById(R.id.imgSelectCircle);
            view.setOnClickListener(new ExerciseSelectClickListener(this, SelectableExerciseAdapter.this));
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return this.exercises.size();
    }

    @Override
    public SelectableExerciseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectableExerciseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_exercise_rep_select, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SelectableExerciseViewHolder selectableExerciseViewHolder, int i) {
        ExerciseEntity exerciseEntity = this.exercises.get(i);
        selectableExerciseViewHolder.nameText.setText(exerciseEntity.getName());
        selectableExerciseViewHolder.durationText.setText(TimeFormat.formatDuration(exerciseEntity.getDuration().intValue() * 1000L));
        // As in ExerciseAdapter, the kcal value comes from the duration through
        // ExerciseHelper.convertEighthsToFloat and is formatted with NumberFormatter.format2.
        selectableExerciseViewHolder.caloriesText.setText(NumberFormatter.format2(ExerciseHelper.convertEighthsToFloat(exerciseEntity.getDuration().intValue())) + " " + this.context.getResources().getString(R.string.kcal));
        Glide.with(this.context).load(exerciseEntity.getImageUrl()).placeholder(R.drawable.placeholder_program).error(R.drawable.placeholder_program).into(selectableExerciseViewHolder.thumbnail);
        // Both branches set the icon, so a recycled holder never keeps the previous row's
        // selection mark.
        if (exerciseEntity.isSelected()) {
            selectableExerciseViewHolder.selectIcon.setImageResource(R.drawable.ic_circle_checked);
        } else {
            selectableExerciseViewHolder.selectIcon.setImageResource(R.drawable.ic_circle_outline_black);
        }
    }
}
