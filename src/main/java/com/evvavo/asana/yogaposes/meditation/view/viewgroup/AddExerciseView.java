/*
 * Provides a full-screen panel, inflated from view_add_exercise, where the user selects exercises
 * to add to a plan. The constructors inflate and wire the toolbar, recycler, add button and root
 * touch handling, mostly through helper listener classes that hold this view. Pressing add posts
 * the selected entries on the default EventBus and slides the panel out, or shows an alert when
 * nothing is selected. showAnimated and hideAnimated slide the panel across the screen width and
 * act only from INVISIBLE and VISIBLE respectively. loadExercises shows a loading view and
 * requests a fixed id range, with the response handled by a callback class.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.api.ExerciseApi;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddExerciseView extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept from the constructor because the dialogs, animations and API calls below all need it.
     */
    Context context;
    private RelativeLayout contentLayout;
    /**
     * The entries the user picks from; onClick reads each one's selected flag, and an empty list
     * counts as nothing selected.
     */
    ArrayList<ExerciseEntity> exercises = new ArrayList<ExerciseEntity>();
    private Button addButton;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private View rootView;
    RecyclerView recyclerView;

    public AddExerciseView(Context context) {
        super(context);
        // The assignment inside the argument stores the field before initViews runs, so the
        // context is set by the time the panel is wired.
        initViews(this.context = context, null);
    }

    public AddExerciseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(this.context = context, attrs);
    }

    @Override
    public void onClick(View v) {
        int selectedCount = 0;
        if (v == addButton) {
            int i;
            // The first pass only counts selections, so the empty case can show the alert without
            // building a list.
            for (i = 0; i < exercises.size(); i++) {
                if (exercises.get(i).isSelected()) selectedCount++;
            }
            if (selectedCount > 0) {
                ArrayList<ExerciseEntity> selectedExercises = new ArrayList<ExerciseEntity>();
                // The second pass copies the selected entries in list order, so with entries 2 and
                // 5 of 10 selected the event carries those two, in that order.
                for (i = 0; i < exercises.size(); i++) {
                    if (exercises.get(i).isSelected()) selectedExercises.add(exercises.get(i));
                }
                // Subscribers receive the key on_add_exercise_to_plan with the selected list, and
                // the panel slides out right after posting.
                EventBus.getDefault().post(new EventBusEntity("on_add_exercise_to_plan", selectedExercises));
                hideAnimated();
            } else {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.app_name));
                builder.setMessage(context.getString(R.string.add_exercise_empty));
                // The OK press is handled by AddExerciseDismissListener, which holds this view.
                builder.setPositiveButton(context.getString(R.string.ok), new AddExerciseDismissListener(this));
                builder.create().show();
            }
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root the layout is attached to this RelativeLayout, and inflate
        // returns the root, so rootView is this view itself.
        rootView = inflater.inflate(R.layout.view_add_exercise, this);
        appBarLayout = rootView.findViewById(R.id.appBar);
        toolbar = rootView.findViewById(R.id.toolbar);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        contentLayout = rootView.findViewById(R.id.content_layout);
        addButton = rootView.findViewById(R.id.add_button);
        toolbar.setNavigationOnClickListener(new AddExerciseClickListener(this));
        LinearLayoutManager layout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself on item updates.
        recyclerView.setHasFixedSize(true);
        addButton.setOnClickListener(this);
        rootView.setOnTouchListener(new AddExerciseTouchListener(this));

    }

    final void hideAnimated() {
        // Starts nothing unless the panel is VISIBLE, so repeated calls while hidden have no
        // effect.
        if (this.getVisibility() == View.VISIBLE) {
            long duration = 300L;
            // Sliding by the full screen width moves the panel completely off screen over 300 ms,
            // and AddExerciseHideListener handles the end of the slide.
            int width = AnimUtils.getScreenWidth(context);
            SlideAnimations.slideOutHorizontal(this, width, duration, new AddExerciseHideListener(this));
        }
    }

    final void loadExercises() {
        LoadingView.getInstance(context).show(context);
        List<Integer> exerciseIds = new ArrayList<Integer>();
        // Builds the ids 1 through 57 inclusive, 57 in all, which joinIds turns into the single
        // string the API takes.
        for (int i = 1; i <= 57; i++) {
            exerciseIds.add(i);
        }
        String idsString = ExerciseHelper.joinIds(exerciseIds);
        // The request is enqueued, so this returns at once and AddExerciseResponseCallback handles
        // the result when it arrives.
        ExerciseApi.ExerciseApiProvider.getInstance(context).fetchExercises(idsString, context.getPackageName(), "android").enqueue(new AddExerciseResponseCallback(this));
    }

    final void showHelpDialog() {
        StatusDialog dialog = new StatusDialog(context, new AddExerciseDialogListener(this));
        dialog.show();
    }

    public boolean isOpen() {
        return this.getVisibility() == View.VISIBLE;
    }

    public void showAnimated() {
        // Only an INVISIBLE panel slides in; one that is GONE or already VISIBLE is left as it is.
        if (this.getVisibility() == View.INVISIBLE) {
            long duration = 300L;
            int width = AnimUtils.getScreenWidth(context);
            SlideAnimations.slideInHorizontal(this, width, duration, new AddExerciseAnimatorListener(this));
        }
    }

    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.new_exercise_discard_title));
        builder.setMessage(context.getResources().getString(R.string.new_exercise_discard_message));
        // Cancel and back are handled by separate listener classes, each holding this view.
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new AddExerciseCancelListener(this));
        builder.setPositiveButton(context.getString(R.string.back), new AddExerciseConfirmListener(this));
        builder.create().show();
    }
}
