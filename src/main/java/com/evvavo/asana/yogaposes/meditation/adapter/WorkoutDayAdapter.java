/*
 * Lays out a program's workout days as RecyclerView rows and inserts a rest-day row after every
 * restInterval days, using view type 0 for workout days and 1 for rest days. getItemViewType,
 * getItemCount and toDayIndex share the same arithmetic on restInterval, so workoutDays holds only
 * real days and positions are mapped back to them when binding. Workout rows are colored by status
 * only when restDayEnabled is true. Taps go to WorkoutDayClickListener, or for rest rows to
 * RestDayClickListener, which reads this adapter's package-visible context and flag.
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
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;

import java.util.ArrayList;

public class WorkoutDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 60 * 60 * 1000; a day that is not passed counts as missed only once its reminder time is at
     * least this far in the past.
     */
    private static final long MILLIS_IN_AN_HOUR = 3600000L;

    Context context;
    /**
     * Turns on status coloring and the status and rest icons for both row types, and gates the
     * rest-day dialog in RestDayClickListener.
     */
    boolean restDayEnabled;
    private ArrayList<WorkoutDayEntity> workoutDays;
    /**
     * Stored package-visible; nothing in this class calls it.
     */
    DayClickListener listener;
    private int restInterval;

    public WorkoutDayAdapter(Context context, boolean restDayEnabled, int restInterval, ArrayList<WorkoutDayEntity> workoutDays, DayClickListener dayClickListener) {
        this.context = context;
        this.restDayEnabled = restDayEnabled;
        this.restInterval = restInterval;
        this.workoutDays = workoutDays;
        this.listener = dayClickListener;
    }

    public interface DayClickListener {
        void onDayClick(int dayIndex);
    }

    class RestViewHolder extends RecyclerView.ViewHolder {
        private ImageView background;
        private ImageView restIcon;
        private TextView title;

        public RestViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tvRestDayTitle);
            this.background = view.findViewById(R.id.imgRestDay);
            this.restIcon = view.findViewById(R.id.imgRestTime);
            // The rest background is the same for every position, so it is loaded once when the
            // holder is created instead of on each bind.
            Glide.with(WorkoutDayAdapter.this.context).load(Integer.valueOf(R.drawable.img_program_rest_time)).into(this.background);
            view.setOnClickListener(new RestDayClickListener(this, WorkoutDayAdapter.this));
        }
    }

    // Every (restInterval + 1)-th row is a rest day.
    @Override
    public int getItemViewType(int i) {
        // With restInterval 3, positions 3, 7 and 11 are rest rows; a zero or negative interval
        // makes every row a workout day.
        return this.restInterval <= 0 ? 0 : ((i + 1) % (this.restInterval + 1)) == 0 ? 1 : 0;
    }

    // Maps an adapter position to an index in workoutDays, skipping the rest-day rows before it.
    final int toDayIndex(int i) {
        // With restInterval 3, position 4 gives 4 - 4/4 = 3 and position 2 gives 2, so the rest
        // row at position 3 is skipped.
        return i - (i / (this.restInterval + 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 comes from the rest-day case of getItemViewType.
        if (i == 1) {
            return new RestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_rest_day, viewGroup, false));
        }
        return new WorkoutDayViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_workout_day, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof WorkoutDayViewHolder) {
            WorkoutDayViewHolder workoutDayViewHolder = (WorkoutDayViewHolder) holder;
            WorkoutDayEntity workoutDayEntity = this.workoutDays.get(toDayIndex(i));
            if (this.restDayEnabled) {
                workoutDayViewHolder.statusIcon.setVisibility(View.VISIBLE);
                if (workoutDayEntity.isPassed()) {
                    Glide.with(this.context).load(Integer.valueOf(R.drawable.img_program_green)).into(workoutDayViewHolder.dayImage);
                } else if (workoutDayEntity.getReminderDate() <= System.currentTimeMillis() - MILLIS_IN_AN_HOUR) {
                    // Reached when the day is not passed and its reminder is at least an hour old:
                    // with a reminder at 9:00, the day shows red from 10:00 on and the normal
                    // image before that.
                    Glide.with(this.context).load(Integer.valueOf(R.drawable.img_program_red)).into(workoutDayViewHolder.dayImage);
                } else {
                    Glide.with(this.context).load(Integer.valueOf(R.drawable.img_program_normal)).into(workoutDayViewHolder.dayImage);
                }
            } else {
                workoutDayViewHolder.statusIcon.setVisibility(View.INVISIBLE);
                Glide.with(this.context).load(Integer.valueOf(R.drawable.img_program_normal)).into(workoutDayViewHolder.dayImage);
            }
            // The number shown is the adapter position plus one, so rest rows also take a day
            // number; with interval 3, the first workout after the first rest row is titled day 5.
            workoutDayViewHolder.dayTitle.setText(this.context.getString(R.string.workout_day) + " " + (i + 1));
            workoutDayViewHolder.caloriesText.setText(workoutDayEntity.getCaloriesBurned() + " " + this.context.getString(R.string.calories));
            workoutDayViewHolder.durationText.setText(workoutDayEntity.getDuration() + " " + this.context.getString(R.string.minute));
            workoutDayViewHolder.workoutName.setText(workoutDayEntity.getName());
        } else if (holder instanceof RestViewHolder) {
            RestViewHolder restViewHolder = (RestViewHolder) holder;
            restViewHolder.title.setText(this.context.getString(R.string.workout_day) + " " + (i + 1));
            if (this.restDayEnabled) {
                restViewHolder.restIcon.setVisibility(View.VISIBLE);
            } else {
                restViewHolder.restIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    // One rest-day row after every restInterval days, without a trailing one.
    @Override
    public int getItemCount() {
        if (this.restInterval <= 0) {
            return this.workoutDays.size();
        }
        // For 6 days and interval 3 this gives 6 + 2 - 1 = 7 rows, with one rest row at position
        // 3; for 7 days it gives 7 + 2 = 9 rows, with rest rows at 3 and 7 and the last day at 8.
        return this.workoutDays.size() % this.restInterval == 0 ? (this.workoutDays.size() + (this.workoutDays.size() / this.restInterval)) - 1 : this.workoutDays.size() + (this.workoutDays.size() / this.restInterval);
    }

    class WorkoutDayViewHolder extends RecyclerView.ViewHolder {
        private TextView caloriesText;
        private ImageView dayImage;
        private TextView dayTitle;
        private TextView durationText;
        private ImageView statusIcon;
        private TextView workoutName;

        public WorkoutDayViewHolder(View view) {
            super(view);
            this.dayImage = view.findViewById(R.id.imgWorkoutDay);
            this.dayTitle = view.findViewById(R.id.tvDayTitle);
            this.workoutName = view.findViewById(R.id.workoutName);
            this.durationText = view.findViewById(R.id.workoutDuration);
            this.caloriesText = view.findViewById(R.id.workoutCalories);
            this.statusIcon = view.findViewById(R.id.imgDayStatus);
            view.setOnClickListener(new WorkoutDayClickListener(this, WorkoutDayAdapter.this));
        }
    }
}
