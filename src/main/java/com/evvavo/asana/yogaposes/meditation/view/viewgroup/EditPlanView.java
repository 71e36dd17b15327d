/*
 * Full-screen editor for a custom workout plan. showNewPlan or showPlan loads a working plan and
 * slides the view in from the right, addExercises appends entries and rebuilds the drag-and-drop
 * list, and the save button either writes the edited list back into the stored plan list or asks
 * for a name for a new plan. showPlan builds a new entity with a copied list, so additions here
 * don't grow the caller's list. Saves, updates and the create request reach other screens as
 * EventBus messages, and dialog choices come back through small listener classes that are given
 * this view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.ExerciseAdapter2;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.TextInputDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class EditPlanView extends RelativeLayout implements View.OnClickListener {

    Context context;
    private View rootView;
    private Toolbar toolbar;
    private Button saveButton;
    private ImageView createPlanButton;
    private AppBarLayout appBar;
    RecyclerView recyclerView;
    /**
     * Wrapped adapter returned by the drag manager; setupRecycler replaces it each time it runs.
     */
    RecyclerView.Adapter adapter;
    /**
     * Drag-and-drop manager for recyclerView; setupRecycler releases the previous one before
     * creating the next, so only one is attached at a time.
     */
    RecyclerViewDragDropManager touchManager;

    /**
     * Working copy being edited; null until showNewPlan or showPlan runs, so addExercises and the
     * save click need one of those to have run first.
     */
    MyPlanEntity plan;

    public EditPlanView(Context context) {
        super(context);

        this.context = context;
        initViews(context, null);
    }

    public EditPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews(context, attrs);
    }

    /**
     * Inflates the layout with this view as the parent and wires the toolbar navigation, the two
     * buttons and a touch listener on the root; the attrs argument is not read.
     */
    private void initViews(Context context, final AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(R.layout.layout_edit_plan, this);

        appBar = rootView.findViewById(R.id.appbar);
        toolbar = rootView.findViewById(R.id.toolbar);
        recyclerView = rootView.findViewById(R.id.exercise_list);
        saveButton = rootView.findViewById(R.id.button_save);
        createPlanButton = rootView.findViewById(R.id.button_create_plan);

        toolbar.setNavigationOnClickListener(new EditPlanClickListener(this));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        saveButton.setOnClickListener(this);
        createPlanButton.setOnClickListener(this);

        rootView.setOnTouchListener(new EditPlanTouchListener(this));
    }

    /**
     * Starts a plan with no stored id and copies the given list into a new ArrayList, so later
     * additions don't change the caller's list.
     */
    public void showNewPlan(ArrayList<ExerciseEntity> exerciseList) {
        toolbar.setTitle(context.getResources().getString(R.string.my_plan_create));

        // A program id of -1 marks a plan that has not been saved yet
        plan = new MyPlanEntity();
        plan.setProgramId(-1);

        ArrayList<ExerciseEntity> newList = new ArrayList<ExerciseEntity>(exerciseList);
        plan.setExerciseList(newList);

        // Slides in from one screen width to the right over 300 ms only while INVISIBLE; if the
        // view is already showing, only the title and the plan change.
        if (getVisibility() == View.INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getScreenWidth(context), 300, new EditPlanNewPlanShowListener(this));
        }
    }

    /**
     * Rebuilds the plan from its id, name, calories, reminder date and reminder flag around a
     * copied exercise list, so drags and additions act on this copy.
     */
    public void showPlan(MyPlanEntity plan) {
        ArrayList<ExerciseEntity> newList = new ArrayList<ExerciseEntity>(plan.getExerciseList());

        this.plan = new MyPlanEntity(plan.getProgramId(), plan.getProgramName(),
                plan.getCaloriesBurned(), newList, plan.getReminderDate(),
                plan.isReminderEnable());

        toolbar.setTitle(this.plan.getProgramName());

        if (getVisibility() == View.INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getScreenWidth(context), 300, new EditPlanShowListener(this));
        }
    }

    /**
     * Called on every addExercises. Each call releases the earlier drag manager, then builds a
     * new one and a new wrapped adapter over the plan's own list, not over a copy.
     */
    final void setupRecycler() {
        if (touchManager != null) {
            touchManager.release();
        }
        touchManager = new RecyclerViewDragDropManager();
        // The result is cast to NinePatchDrawable, so material_shadow_z1 must be a nine-patch or
        // this throws ClassCastException.
        NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.material_shadow_z1);
        touchManager.setDraggingItemShadowDrawable(drawable);

        ExerciseAdapter2 adapter2 = new ExerciseAdapter2(context, plan.getExerciseList());
        // The RecyclerView must get the wrapped adapter, not adapter2, for the drag manager to
        // handle drags.
        adapter = touchManager.createWrappedAdapter(adapter2);

        DraggableItemAnimator animator = new DraggableItemAnimator();

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(animator);
        // Attaching comes after setAdapter with the wrapped adapter, the order the drag-drop
        // library expects.
        touchManager.attachRecyclerView(recyclerView);
    }

    /**
     * Asks before throwing the edits away; the cancel and discard buttons hand control to
     * EditPlanCancelListener and EditPlanConfirmListener, which both receive this view.
     */
    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.discard_title));
        builder.setMessage(context.getResources().getString(R.string.discard_message));
        builder.setNegativeButton(context.getResources().getString(R.string.cancel),
                new EditPlanCancelListener(this));
        builder.setPositiveButton(context.getString(R.string.discard),
                new EditPlanConfirmListener(this));
        builder.create().show();
    }

    public boolean isVisibleNow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Slides out by one screen width over 300 ms only while VISIBLE; EditPlanHideAnimatorListener
     * receives the animation callbacks.
     */
    final void hideWithAnimation() {
        if (getVisibility() == View.VISIBLE) {
            SlideAnimations.slideOutHorizontal(this, AnimUtils.getScreenWidth(context), 300, new EditPlanHideAnimatorListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Save path: an empty list shows an error dialog, a stored plan (id not -1) is updated in
        // preferences, and a new plan (id -1) first needs a name from TextInputDialog.
        if (v == saveButton) {
            if (plan.getExerciseList().size() > 0) {
                if (plan.getProgramId() != -1) {
                    // Reads the saved list fresh and looks for the entry with the same id; the
                    // loop variable hides the field, so this.plan is the edited copy and plan is
                    // the stored entry.
                    ArrayList<MyPlanEntity> myPlans = AppPrefs.getMyPlanList(context);
                    for (MyPlanEntity plan : myPlans) {
                        if (plan.getProgramId() == this.plan.getProgramId()) {
                            plan.setExerciseList(this.plan.getExerciseList());

                            // Sums every exercise duration. For example, durations 30, 45 and 60
                            // give 165, which is passed to ExerciseHelper.convertEighthsToFloat,
                            // and the (int) cast then drops any fraction.
                            int totalDuration = 0;
                            for (ExerciseEntity exercise : plan.getExerciseList()) {
                                totalDuration += exercise.getDuration();
                            }

                            int totalCalories = (int) ExerciseHelper.convertEighthsToFloat(totalDuration);
                            plan.setCaloriesBurned(totalCalories);

                            break;
                        }
                    }
                    // Written back even when no id matched; in that case the list is saved
                    // unchanged.
                    AppPrefs.setMyPlanList(context, myPlans);

                    // After hiding, the view posts the two update events so listeners can refresh,
                    // then confirms with a long toast.
                    hideWithAnimation();
                    EventBus.getDefault().post(new EventBusEntity("on_update_my_plan_list"));
                    EventBus.getDefault().post(new EventBusEntity("on_update_plan_detail"));
                    ToastHelper.showLongToast(context, context.getResources().getString(R.string.plan_update_saved));
                } else {
                    // Starts with empty text; the entered name goes to EditPlanNameListener, which
                    // receives this view.
                    TextInputDialog dialog = new TextInputDialog(context, "", new EditPlanNameListener(this));
                    dialog.show();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.error_occured));
                builder.setMessage(context.getString(R.string.no_exercise_message));
                builder.setPositiveButton(context.getString(R.string.ok), new EditPlanDismissListener(this));
                builder.create().show();
            }
        } else if (v == createPlanButton) {
            // The create button only posts an event; whoever handles on_create_my_plan does the
            // work.
            EventBus.getDefault().post(new EventBusEntity("on_create_my_plan"));
        }
    }

    /**
     * Appends to the working plan's own list and then rebuilds the recycler; plan must already be
     * set, or this throws NullPointerException.
     */
    public void addExercises(ArrayList<ExerciseEntity> exerciseList) {
        plan.getExerciseList().addAll(exerciseList);
        setupRecycler();
    }
}
