/*
 * Shows exercises in a RecyclerView, each row a Glide-loaded thumbnail plus either a 1-based
 * number or, for the one selected index, a checkmark. Each view holder gets a click listener that
 * reads this adapter's package-private selectedPosition and listener fields. A click only reports
 * the position. The mark moves only when the caller then calls setSelectedPosition, which rebinds
 * the old and new rows.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.app.Activity;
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

import java.util.ArrayList;

public class ExerciseAdapter3 extends RecyclerView.Adapter<ExerciseAdapter3.ExerciseViewHolder> {

    private ArrayList<ExerciseEntity> exercises;
    private Context context;
    /**
     * Index of the row drawn with the checkmark; package-private so ExerciseClickListener2 can
     * ignore clicks on it. A value outside 0..size-1 marks no row.
     */
    int selectedPosition;
    OnItemClickListener listener;

    public ExerciseAdapter3(Context context, ArrayList<ExerciseEntity> exercises, int selectedPosition, OnItemClickListener listener) {
        this.context = context;
        this.exercises = exercises;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder holder, int position) {
        ExerciseEntity exercise = exercises.get(position);


        // The context must be an Activity or this cast throws; Glide refuses to start a load for a
        // destroyed Activity, so the image load is skipped once it is finishing or gone.
        if(!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
        {
            Glide.with(context).load(exercise.getImageUrl())
                    .placeholder(R.drawable.place_holder_image)
                    .error(R.drawable.place_holder_image)
                    .into(holder.thumbnail);
        }


        // Only the selected row hides its number and background; every other row shows position +
        // 1, so index 0 reads "1".
        if (position == selectedPosition) {
            holder.checkmark.setVisibility(View.VISIBLE);
            holder.background.setVisibility(View.INVISIBLE);
            holder.numberText.setVisibility(View.INVISIBLE);
        } else {
            holder.checkmark.setVisibility(View.INVISIBLE);
            holder.background.setVisibility(View.VISIBLE);
            holder.numberText.setVisibility(View.VISIBLE);
            holder.numberText.setText(String.valueOf(position + 1));
        }

    }

    /**
     * Notifying both indexes takes the checkmark off one row and puts it on the other; if
     * newPosition equals the old value, the same row is simply rebound twice.
     */
    public void setSelectedPosition(int newPosition) {
        int old = selectedPosition;
        selectedPosition = newPosition;
        notifyItemChanged(old);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ExerciseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise, parent, false));
    }

    class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private View background;
        private ImageView checkmark;
        private TextView numberText;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumbnail);
            background = itemView.findViewById(R.id.background);
            checkmark = itemView.findViewById(R.id.img_passed);
            numberText = itemView.findViewById(R.id.txt_number);

            // One listener per holder, made once; it reads the layout position at click time, so a
            // recycled holder reports the row it now shows.
            itemView.setOnClickListener(new ExerciseClickListener2(this, ExerciseAdapter3.this));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
