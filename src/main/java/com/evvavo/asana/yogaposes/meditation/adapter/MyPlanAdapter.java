/*
 * Binds plans to rows showing an image, title, exercise count and calories. A click goes through
 * MyPlanClickListener, which opens the plan detail only when AdManager reports ads disabled and
 * otherwise shows a purchase dialog.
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
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.ResourceUtils;

import java.util.ArrayList;

public class MyPlanAdapter extends RecyclerView.Adapter<MyPlanAdapter.MyPlanViewHolder> {
    /**
     * Package-private so MyPlanClickListener can reach the context and the plan list.
     */
    Context context;
    ArrayList<MyPlanEntity> myPlans;

    public MyPlanAdapter(Context context, ArrayList<MyPlanEntity> myPlans) {
        this.context = context;
        this.myPlans = myPlans;
    }

    @Override
    public int getItemCount() {
        return myPlans.size();
    }

    @Override
    public void onBindViewHolder(MyPlanViewHolder myPlanViewHolder, int i) {
        MyPlanEntity myPlanEntity = this.myPlans.get(i);
        // The image is one of five drawables chosen by program id modulo 5 and resolved by name at
        // bind time. For example, programId 7 gives "img_myplan_2". Integer.valueOf boxes the id
        // so Glide loads it as a resource id.
        Glide.with(this.context).load(Integer.valueOf(ResourceUtils.getDrawableId(this.context, "img_myplan_" + (myPlanEntity.getProgramId() % 5)))).into(myPlanViewHolder.planImage);
        myPlanViewHolder.planTitleText.setText(myPlanEntity.getProgramName());
        // The count is the size of the exercise list followed by a localized label. For example,
        // 12 exercises show "12" plus the R.string.ex_upper text.
        myPlanViewHolder.exerciseCountText.setText(myPlanEntity.getExerciseList().size()
                + " " + this.context.getResources().getString(R.string.ex_upper));
        // Calories are shown as stored, followed by the localized calories label.
        myPlanViewHolder.caloriesText.setText(myPlanEntity.getCaloriesBurned()
                + " " + this.context.getResources().getString(R.string.calories));
    }

    @Override
    public MyPlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyPlanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_plan, viewGroup, false));
    }

    class MyPlanViewHolder extends RecyclerView.ViewHolder {
        private ImageView planImage;
        private TextView planTitleText;
        private TextView exerciseCountText;
        private TextView caloriesText;

        public MyPlanViewHolder(View view) {
            super(view);
            planImage = view.findViewById(R.id.my_plan_img);
            planTitleText = view.findViewById(R.id.my_plan_title_txt);
            exerciseCountText = view.findViewById(R.id.exercise_count_txt);
            caloriesText = view.findViewById(R.id.calories_txt);
            view.setOnClickListener(new MyPlanClickListener(this, MyPlanAdapter.this));
        }
    }
}
