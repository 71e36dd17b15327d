/*
 * Lists the user's saved programs as report rows, each with a name, a done/total label, an
 * animated progress bar and a pose image that rotates by position. The program list is read from
 * AppPrefs once, in the constructor. Later changes to the stored programs therefore appear only in
 * a newly created adapter.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

import java.util.ArrayList;

public class ReportProgramAdapter extends RecyclerView.Adapter<ReportProgramAdapter.ReportProgramViewHolder> {
    private Context context;
    private ArrayList<ProgramEntity> programs;

    public ReportProgramAdapter(Context context) {
        this.context = context;
        this.programs = AppPrefs.getMyProgram(this.context);
    }

    class ReportProgramViewHolder extends RecyclerView.ViewHolder {
        private ImageView poseImage;
        private AnimateHorizontalProgressBar progressBar;
        private TextView progressText;
        private TextView nameText;

        public ReportProgramViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.tvReportProgramName);
            this.progressText = view.findViewById(R.id.tvProgramReportProgress);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.poseImage = view.findViewById(R.id.imgProgramReport);
        }
    }

    @Override
    public ReportProgramViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReportProgramViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_program_report, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ReportProgramViewHolder reportProgramViewHolder, int i) {
        ProgramEntity programEntity = this.programs.get(i);
        reportProgramViewHolder.nameText.setText(programEntity.getProgramName());
        // The label is built from the program's current progress and its workout count, e.g. 3 and
        // 10 give "3/10".
        reportProgramViewHolder.progressText.setText(programEntity.getCurrentProgress() + "/" + programEntity.getNumberWorkout());
        // Max and progress are both multiplied by 1000, so the bar's fraction equals
        // currentProgress / numberWorkout: 3 of 10 gives a max of 10000 and an animated progress
        // of 3000.
        reportProgramViewHolder.progressBar.setMax(programEntity.getNumberWorkout().intValue() * 1000);
        reportProgramViewHolder.progressBar.setProgressWithAnim(programEntity.getCurrentProgress() * 1000);
        // The pose drawable is looked up by name and cycles through six resources by position, so
        // position 7 uses ic_report_pose1; getIdentifier returns 0 if no drawable has that name.
        reportProgramViewHolder.poseImage.setImageResource(this.context.getResources().getIdentifier("ic_report_pose" + (i % 6), "drawable", this.context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return this.programs.size();
    }
}
