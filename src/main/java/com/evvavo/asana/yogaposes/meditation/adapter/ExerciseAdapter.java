/*
 * Binds a list of exercise entities to RecyclerView rows, inflating one row layout per exercise
 * that shows its name, duration, a kcal figure and a thumbnail. The list is stored by reference
 * when the adapter is built, so each row reads whatever the caller's list holds when that row is
 * bound. Each view holder attaches an ExerciseClickListener to its row view once, when the holder
 * is created. onBindViewHolder then refills that same holder's views for every position it is
 * recycled to.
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

public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
    private Context context;
    private ArrayList<ExerciseEntity> exercises;

    public ExerciseAdapter(Context context, ArrayList<ExerciseEntity> exercises) {
        this.context = context;
        this.exercises = exercises;
    }

    /**
     * Looks up the four child views once per inflated row so binding does not repeat findViewById;
     * the click listener belongs to the holder, not to a position.
     */
    class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private TextView caloriesText;
        private TextView durationText;
        private TextView nameText;
        private ImageView thumbnail;

        public ExerciseViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgExerciseThumbnail);
            this.nameText = view.findViewById(R.id.tvExerciseName);
            this.durationText = view.findViewById(R.id.tvExerciseDuration);
            this.caloriesText = view.findViewById(R.id.tvExerciseCalories);
            view.setOnClickListener(new ExerciseClickListener(this, ExerciseAdapter.this));
        }
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ExerciseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_exercise, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder exerciseViewHolder, int i) {
        ExerciseEntity exerciseEntity = this.exercises.get(i);
        exerciseViewHolder.nameText.setText(exerciseEntity.getName());
        // The duration is multiplied by 1000L before TimeFormat.formatDuration; the long literal
        // makes the product long, so a large int duration cannot overflow in this step, e.g. 90
        // becomes 90000L.
        exerciseViewHolder.durationText.setText(TimeFormat.formatDuration(exerciseEntity.getDuration().intValue() * 1000L));
        // The kcal label is derived from the duration: the int duration goes through
        // ExerciseHelper.convertEighthsToFloat, is formatted by NumberFormatter.format2, and the
        // localized kcal string is appended after a space.
        exerciseViewHolder.caloriesText.setText(NumberFormatter.format2(ExerciseHelper.convertEighthsToFloat(exerciseEntity.getDuration().intValue())) + " " + this.context.getResources().getString(R.string.kcal));
        // Glide shows the placeholder drawable while loading and the same drawable when loading
        // fails, so a recycled row does not keep showing an earlier row's image.
        Glide.with(this.context).load(exerciseEntity.getImageUrl()).placeholder(R.drawable.placeholder_program).error(R.drawable.placeholder_program).into(exerciseViewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (this.exercises != null) {
            return this.exercises.size();
        }
        return 0;
    }
}
