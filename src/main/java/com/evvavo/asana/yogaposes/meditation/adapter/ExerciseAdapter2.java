/*
 * Lists exercises as rows that can be reordered by dragging a handle icon, using the
 * advrecyclerview draggable adapter callbacks. Drag moves are applied directly to the exercises
 * list, so that list holds the reordered result for whoever owns it. Stable ids come from exercise
 * ids, so rows can be tracked while they move. Each row also gets a click listener on its more
 * button, built from the holder and this adapter, which is why the list is package-visible.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.NumberFormatter;
import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.ArrayList;

public class ExerciseAdapter2 extends RecyclerView.Adapter<ExerciseAdapter2.ExerciseViewHolder> implements com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter<ExerciseAdapter2.ExerciseViewHolder> {
    private Context context;
    ArrayList<ExerciseEntity> exercises;

    public ExerciseAdapter2(Context context, ArrayList<ExerciseEntity> exerciseEntities) {
        // Stable ids let RecyclerView track a row by its exercise id as it moves; two exercises
        // that share an id would be treated as the same row.
        setHasStableIds(true);
        this.context = context;
        this.exercises = exerciseEntities;
    }

    @Override
    public int getItemCount() {
        return this.exercises.size();
    }

    @Override
    public long getItemId(int i) {
        return this.exercises.get(i).getExerciseId().intValue();
    }

    @Override
    @NonNull
    public ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ExerciseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exercise_drag, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseViewHolder exerciseViewHolder, int i) {
        ExerciseEntity exerciseEntity = this.exercises.get(i);
        exerciseViewHolder.titleView.setText(exerciseEntity.getName());
        // The duration is multiplied by 1000 before formatting, and it is widened to long first so
        // the product cannot overflow int.
        exerciseViewHolder.durationView.setText(TimeFormat.formatDuration(((long) exerciseEntity.getDuration().intValue()) * 1000));
        exerciseViewHolder.categoryView.setText(NumberFormatter.format2(ExerciseHelper.convertEighthsToFloat(exerciseEntity.getDuration().intValue())) + " " + this.context.getResources().getString(R.string.calories));
        Glide.with(this.context).load(exerciseEntity.getImageUrl()).placeholder(R.drawable.placeholder_program).error(R.drawable.placeholder_program).into(exerciseViewHolder.thumbnail);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public boolean onCheckCanStartDrag(ExerciseViewHolder exerciseViewHolder, int position, int touchX, int touchY) {
        // Dragging may only start from the handle icon
        View containerView = exerciseViewHolder.container;
        // Converts the touch point into the container's own coordinates by subtracting its left
        // and top plus its rounded translation, which is the frame isPointInView compares against
        // the icon's position.
        int x = touchX - (containerView.getLeft() + ((int) (containerView.getTranslationX() + 0.5f)));
        int y = touchY - (containerView.getTop() + ((int) (containerView.getTranslationY() + 0.5f)));
        if (isPointInView(exerciseViewHolder.icon, x, y)) {
            return true;
        }
        return false;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing first and then inserting at the target index moves one item: moving 0 to 2 in
        // [A, B, C] gives [B, C], then [B, C, A].
        this.exercises.add(toPosition, this.exercises.remove(fromPosition));
    }

    @Override
    public void onItemDragStarted(int i) {
        // Every row is rebound when a drag starts and again when it finishes.
        notifyDataSetChanged();
    }

    @Override
    public com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange onGetItemDraggableRange(ExerciseViewHolder exerciseViewHolder, int i) {
        // Returning null places no range limit on where an item can be dropped.
        return null;
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    /**
     * Tests the point against the view's bounds shifted by its translation. Each translation is
     * rounded by adding 0.5 and truncating toward zero, so 2.6 becomes 3 and -2.6 becomes -2.
     * Points on the edges count as inside.
     */
    public static boolean isPointInView(View view, int x, int y) {
        int translationX = (int) (view.getTranslationX() + 0.5f);
        int translationY = (int) (view.getTranslationY() + 0.5f);
        int left = view.getLeft() + translationX;
        int right = view.getRight() + translationX;
        int top = view.getTop() + translationY;
        int bottom = view.getBottom() + translationY;
        if (x < left || x > right || y < top || y > bottom) {
            return false;
        }
        return true;
    }

    class ExerciseViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
        private FrameLayout container;
        private TextView categoryView;
        private TextView durationView;
        private ImageView icon;
        private ImageView moreButton;
        private ImageView thumbnail;
        private TextView titleView;

        public ExerciseViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.icon = view.findViewById(R.id.icon);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.titleView = view.findViewById(R.id.exerciseTitle);
            this.durationView = view.findViewById(R.id.duration);
            this.categoryView = view.findViewById(R.id.category);
            this.moreButton = view.findViewById(R.id.btnMoreExercise);
            this.moreButton.setOnClickListener(new ExerciseRemoveClickListener(this, ExerciseAdapter2.this));
        }
    }
}
