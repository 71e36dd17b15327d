/*
 * Shows the detail screen of one saved plan: a collapsing header with an image, calories, an
 * exercise count and an exercise list. show slides the screen in over 300 ms, only from INVISIBLE,
 * and hands the plan to PlanDetailAnimatorListener. hide slides it out, only from VISIBLE. refresh
 * rereads the plan from AppPrefs. The start, menu and reminder buttons all work on the held plan,
 * so those taps assume setData has already stored one.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.activity.WorkoutActivity;
import com.evvavo.asana.yogaposes.meditation.adapter.ExerciseAdapter;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ResourceUtils;
import com.evvavo.asana.yogaposes.meditation.view.dialog.ReminderDialog;

public class PlanDetailView extends CoordinatorLayout implements View.OnClickListener {

    RecyclerView exerciseRecycler;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView headerImage;
    /**
     * Set by setData and read by onClick and refresh. It is null until setData runs.
     */
    MyPlanEntity plan;
    /**
     * Assigned in the constructors before init runs, because init needs it for the layout manager
     * and the font assets.
     */
    Context context;

    private View rootView;
    private Toolbar toolbar;
    private ImageView menuButton;
    private ImageView reminderButton;
    private TextView caloriesText;
    private TextView exercisesText;
    private Button startButton;

    private void init(final Context context, AttributeSet attrs) {
        this.rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_palnholder, this);
        this.appBarLayout = this.rootView.findViewById(R.id.planDetailAppBar);
        this.collapsingToolbar = this.rootView.findViewById(R.id.planCollapsingToolbar);
        this.headerImage = this.rootView.findViewById(R.id.planHeaderImage);
        this.toolbar = this.rootView.findViewById(R.id.workoutToolbar);
        this.menuButton = this.rootView.findViewById(R.id.planMenuButton);
        this.caloriesText = this.rootView.findViewById(R.id.planCaloriesText);
        this.exercisesText = this.rootView.findViewById(R.id.planExerciseText);
        this.exerciseRecycler = this.rootView.findViewById(R.id.exerciseRecycler);
        this.startButton = this.rootView.findViewById(R.id.buttonStartWorkout);
        this.reminderButton = this.rootView.findViewById(R.id.planReminderButton);
        this.exerciseRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        this.exerciseRecycler.setHasFixedSize(true);
        this.exerciseRecycler.setFocusable(false);
        this.exerciseRecycler.setNestedScrollingEnabled(false);
        // Both title states use the bundled asset font. createFromAsset throws if that asset
        // cannot be found.
        this.collapsingToolbar.setCollapsedTitleTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/poppins_semibold.ttf"));
        this.collapsingToolbar.setExpandedTitleTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/poppins_semibold.ttf"));
        this.appBarLayout.addOnOffsetChangedListener(new PlanDetailAppBarListener(this));
        this.toolbar.setNavigationOnClickListener(new PlanDetailClickListener(this));
        this.rootView.setOnTouchListener(new PlanDetailTouchListener(this));
        this.startButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.reminderButton.setOnClickListener(this);
    }

    /**
     * Replaces the held plan and redraws every field from it.
     */
    final void setData(final MyPlanEntity myPlan) {

        this.plan = myPlan;
        this.collapsingToolbar.setTitle(this.plan.getProgramName());

        com.bumptech.glide.Glide
                .with(this.context)
                .load(
                        Integer.valueOf(
                                ResourceUtils.getDrawableId(context, "img_myplan_" + myPlan.getProgramId() % 5)))
                .placeholder(R.drawable.placeholder)
                .into(this.headerImage);

        // Each label is the number, a space, then a localized word. For example, 120 calories and
        // 8 exercises give "120 " plus the calories string and "8 " plus the ex_upper string.
        this.caloriesText.setText(this.plan.getCaloriesBurned() + " " + this.context.getResources().getString(R.string.calories));
        this.exercisesText.setText(this.plan.getExerciseList().size() + " " + this.context.getResources().getString(R.string.ex_upper));
        this.exerciseRecycler.setAdapter(new ExerciseAdapter(this.context, this.plan.getExerciseList()));
    }

    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    public PlanDetailView(final Context context) {
        super(context);
        this.context = context;
        this.init(context, null);
    }

    public PlanDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context, attrs);
    }

    /**
     * Only an INVISIBLE view slides in. In any other state the call is ignored, and the plan
     * passed in is not stored.
     */
    public void show(final MyPlanEntity myPlan) {
        if (this.getVisibility() == View.INVISIBLE) {
            SlideAnimations.slideInHorizontal(
                    this, AnimUtils.getSlideDistance(this.context), 300L, new PlanDetailAnimatorListener(this, myPlan));
        }
    }

    /**
     * Only a VISIBLE view slides out.
     */
    public void hide() {
        if (this.getVisibility() == View.VISIBLE) {
            SlideAnimations.slideOutHorizontal(this, AnimUtils.getSlideDistance(this.context), 300L, new PlanDetailHideListener(this));
        }
    }

    /**
     * context must be an Activity for the start case. The workout is launched for a result with
     * request code 1, and that result is delivered to the hosting activity.
     */
    public void onClick(View view) {

        if (view == this.startButton) {
            final Intent intent = new Intent(this.context, WorkoutActivity.class);
            intent.putExtra("workout_program_id", this.plan.getProgramId());
            intent.putExtra("workout_is_my_plan", true);
            ((Activity) this.context).startActivityForResult(intent, 1);
        } else if (view == this.menuButton) {
            this.showOverflowMenu();
        } else if (view == this.reminderButton) {
            (new ReminderDialog(this.context, this.plan.getReminderDate(), this.plan.isReminderEnable(), new PlanReminderListener(this))).show();
        }

    }

    /**
     * The popup is anchored to the menu button, and PlanDetailMenuListener handles the item that
     * is picked.
     */
    private void showOverflowMenu() {
        final PopupMenu popupMenu = new PopupMenu(this.context, this.menuButton);
        popupMenu.getMenuInflater().inflate(R.menu.workout_detail, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PlanDetailMenuListener(this));
        popupMenu.show();
    }

    public void refresh() {
        // Reload the exercises and calories of this plan from the saved plans
        for (MyPlanEntity entity : AppPrefs.getMyPlanList(this.context)) {
            // The first saved entry with the same program id wins. When no entry matches, the loop
            // ends and the current values are simply drawn again.
            if (entity.getProgramId() == this.plan.getProgramId()) {
                // The held plan object is updated in place, so later start and reminder taps use
                // the reloaded data.
                this.plan.setExerciseList(entity.getExerciseList());
                this.plan.setCaloriesBurned(entity.getCaloriesBurned());
                break;
            }
        }
        this.caloriesText.setText(this.plan.getCaloriesBurned() + " " + this.context.getResources().getString(R.string.calories));
        this.exercisesText.setText(this.plan.getExerciseList().size() + " " + this.context.getResources().getString(R.string.ex_upper));
        // A new adapter replaces the old one, so the list is rebuilt from the refreshed exercises.
        this.exerciseRecycler.setAdapter(new ExerciseAdapter(this.context, this.plan.getExerciseList()));
    }
}
