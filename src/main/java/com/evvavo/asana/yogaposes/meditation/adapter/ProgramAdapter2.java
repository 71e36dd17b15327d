/*
 * Binds program entries to rows showing the name, the first target, the first body part, a length
 * in weeks, a cross-faded cover and an animated progress bar. The week count is derived from the
 * workout count plus rest days. The bar's maximum is the number of workouts in the program's
 * detail entity. Each holder receives a ProgramClickListener2 built from the holder and this
 * adapter.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;

import java.util.ArrayList;

public class ProgramAdapter2 extends RecyclerView.Adapter<ProgramAdapter2.ProgramViewHolder> {

    ArrayList<ProgramEntity> programs;
    Context context;

    public ProgramAdapter2(Context context, ArrayList<ProgramEntity> programs) {
        this.context = context;
        this.programs = programs;
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        ProgramEntity program = programs.get(position);

        holder.nameText.setText(program.getProgramName());

        // Only the first element of each list is shown; both lists must be non-empty or get(0)
        // throws.
        holder.targetText.setText(program.getTarget().get(0));
        holder.bodyPartText.setText(program.getBodyPart().get(0));

        // Adds one rest day per getDayRestBetween workouts by integer division, so that value must
        // not be zero: 20 workouts with 3 gives 20 + 20 / 3 = 26 days.
        int totalDays = program.getNumberWorkout() + program.getNumberWorkout() / program.getDetailWorkoutEntity().getDayRestBetween();

        // round up to whole weeks
        int weeksCount = totalDays / 7 + ((totalDays % 7 == 0) ? 0 : 1);

        // From 26 days, 26 / 7 = 3 with remainder 5, so weeksCount is 4; exactly 28 days gives 4
        // with no extra week.
        holder.workoutCountText.setText(weeksCount + " " + context.getResources().getString(R.string.week));

        RequestBuilder<Drawable> thumbnail = Glide.with(context).load(program.getImageCover());
        // The cover cross-fades in once loaded instead of appearing abruptly.
        thumbnail.transition(DrawableTransitionOptions.withCrossFade());
        thumbnail.into(holder.coverImage);

        // The bar's maximum is the workout count, and getCurrentProgress is shown against it,
        // animated over 1000 ms with a decelerating curve.
        holder.progressBar.setMax(program.getDetailWorkoutEntity().getWorkoutList().size());
        holder.progressBar.setAnimInterpolator(new DecelerateInterpolator());
        holder.progressBar.setAnimDuration(1000);
        holder.progressBar.setProgressWithAnim(program.getCurrentProgress());

    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        return new ProgramViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false));
    }


    class ProgramViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView workoutCountText;
        private TextView nameText;
        private TextView bodyPartText;
        private TextView targetText;
        private AnimateHorizontalProgressBar progressBar;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.img_cover);
            workoutCountText = itemView.findViewById(R.id.txt_workout_count);
            nameText = itemView.findViewById(R.id.txt_name);
            bodyPartText = itemView.findViewById(R.id.txt_body_part);
            targetText = itemView.findViewById(R.id.txt_target);
            progressBar = itemView.findViewById(R.id.progressBar);

            // Each holder gets its listener once, at creation.
            itemView.setOnClickListener(new ProgramClickListener2(this, ProgramAdapter2.this));
        }
    }
}
