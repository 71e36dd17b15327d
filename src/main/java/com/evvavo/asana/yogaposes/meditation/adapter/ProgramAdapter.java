/*
 * Binds programs to cards that show the title, the first target, the first body part, a length
 * label, a paid badge and a cover image loaded with Glide using a cross-fade. The compact flag
 * chooses between two card layouts, and maxCount caps how many programs are shown from the start
 * of the list. Each card's click is handled by ProgramClickListener, which reads the
 * package-visible programs list and context by position.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

import java.util.ArrayList;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder> {
    private boolean compact = false;
    Context context;
    private int maxCount;
    ArrayList<ProgramEntity> programs;

    public ProgramAdapter(Context context, ArrayList<ProgramEntity> programs, int maxCount, boolean compact) {
        this.context = context;
        this.programs = programs;
        this.maxCount = maxCount;
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        // The item count is the smaller of maxCount and the list size: maxCount 3 shows 3 rows for
        // 5 programs and 2 rows for 2 programs.
        if (this.maxCount > this.programs.size()) {
            return this.programs.size();
        }
        return this.maxCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramViewHolder programViewHolder, int position) {
        ProgramEntity programEntity = this.programs.get(position);
        // A null entry is skipped, so its card keeps whatever content a previous bind put in it.
        if (programEntity != null) {
            programViewHolder.titleView.setText(programEntity.getProgramName());
            // Only the first target and the first body part are shown; an empty list here throws.
            programViewHolder.targetView.setText(programEntity.getTarget().get(0));
            programViewHolder.bodyPartView.setText(programEntity.getBodyPart().get(0));
            // Only the "program" type gets a week count; any other type shows the weekly challenge
            // label.
            if (programEntity.getProgramType().equals("program")) {
                // Workouts plus the rest days between them, rounded up to whole weeks
                int restDays;
                // When the workout count divides evenly by the rest interval, there is one rest
                // day fewer, because no rest follows the last block. dayRestBetween must not be
                // zero, because it is used as a divisor.
                if (programEntity.getNumberWorkout().intValue() % programEntity.getDetailWorkoutEntity().getDayRestBetween().intValue() == 0) {
                    restDays = (programEntity.getNumberWorkout().intValue() / programEntity.getDetailWorkoutEntity().getDayRestBetween().intValue()) - 1;
                } else {
                    restDays = programEntity.getNumberWorkout().intValue() / programEntity.getDetailWorkoutEntity().getDayRestBetween().intValue();
                }
                // With a rest every 3 workouts, 12 workouts gives 3 rest days, 15 days and 3
                // weeks, and 10 workouts gives 3 rest days, 13 days and 2 weeks.
                int totalDays = programEntity.getNumberWorkout().intValue() + restDays;
                int weeks = totalDays / 7;
                if (totalDays % 7 != 0) {
                    weeks += 1;
                }
                programViewHolder.workoutCountView.setText(weeks + " " + this.context.getResources().getString(R.string.week));
            } else {
                programViewHolder.workoutCountView.setText(this.context.getResources().getString(R.string.weekly_challenge));
            }
            // The badge is hidden for free programs and shown for all others.
            if (ExerciseHelper.isFreeType(programEntity.getPrice())) {
                programViewHolder.badgeIcon.setVisibility(View.GONE);
            } else {
                programViewHolder.badgeIcon.setVisibility(View.VISIBLE);
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(programEntity.getImageCover());
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(programViewHolder.coverImage);
        }
    }

    @Override
    @NonNull
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int layoutId;
        // Every holder of this adapter uses the same layout, because compact is fixed at
        // construction and the view type is ignored.
        if (this.compact) {
            layoutId = R.layout.item_explore_program_compact;
        } else {
            layoutId = R.layout.item_explore_program;
        }
        return new ProgramViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    class ProgramViewHolder extends RecyclerView.ViewHolder {
        private ImageView badgeIcon;
        private TextView bodyPartView;
        private ImageView coverImage;
        private TextView targetView;
        private TextView titleView;
        private TextView workoutCountView;

        public ProgramViewHolder(View view) {
            super(view);
            this.coverImage = view.findViewById(R.id.coverImage);
            this.badgeIcon = view.findViewById(R.id.badgeIcon);
            this.workoutCountView = view.findViewById(R.id.workoutCount);
            this.titleView = view.findViewById(R.id.title);
            this.bodyPartView = view.findViewById(R.id.body_part);
            this.targetView = view.findViewById(R.id.target);
            view.setOnClickListener(new ProgramClickListener(this, ProgramAdapter.this));
        }
    }
}
