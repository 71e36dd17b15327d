/*
 * Shows one yoga program full-screen: a collapsing header with cover image and title, description,
 * calories, level, duration, and either a list of workout days or a fetched exercise list, plus an
 * action button. setData loads the program and decides between "my plan" mode (the program is in
 * the user's saved programs) and browse mode, and that choice drives the button label, icon
 * visibility and click handling. The fields program, programId, isMyPlan and selectedDay are
 * shared by setData, refreshPrograms, startMyPlan, onClick and onDayClick. setData or
 * refreshPrograms must have set program before startMyPlan or a day click uses it. Starting a
 * workout goes through checkAccessThenStart, which gates paid programs behind a purchase dialog,
 * or through EventBus events for schedule screens.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.activity.WorkoutActivity;
import com.evvavo.asana.yogaposes.meditation.adapter.WorkoutDayAdapter;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.api.ExerciseApi.ExerciseApiProvider;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.FinishedProgramDialog;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

public class ProgramDetailView extends CoordinatorLayout implements View.OnClickListener, WorkoutDayAdapter.DayClickListener {
    Context context;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView coverImage, moreButton;
    ExpandableTextView descriptionText;
    TextView daysText, levelText, caloriesText, emptyText;
    RecyclerView workoutRecycler;
    Button actionButton;
    private View rootView;
    private Toolbar toolbar;
    private ImageView scheduleIcon;
    LinearLayout priceLayout;
    private LinearLayout footerLayout;
    /**
     * selectedDay is the index into the workout list that the action button starts in my-plan
     * mode. It is set to the first day whose reminder falls on today's date and is not passed, or
     * to 0 by startMyPlan.
     */
    int programId, selectedDay;
    /**
     * Becomes true when setData finds the program among the saved programs, or when startMyPlan is
     * called.
     */
    boolean isMyPlan = false;
    /**
     * Stays null until setData resolves an id, and setData returns early while it is null.
     */
    ProgramEntity program = null;

    public ProgramDetailView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public ProgramDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Loads the program by id, then replaces it with the user's saved copy if one exists. That
     * copy carries the reminder dates and passed flags read below. The method then fills every
     * header, stat and list view.
     */
    final void setData(int programId) {
        this.programId = programId;
        program = ExerciseHelper.getProgramById(context, this.programId);
        // A saved match also switches the view into my-plan mode, and it wins over the catalogue
        // entry.
        for (ProgramEntity entity : AppPrefs.getMyProgram(context)) {
            if (entity.getProgramId() == this.programId) {
                isMyPlan = true;
                program = entity;
                break;
            }
        }

        if (program == null) {
            return;
        }
        this.programId = program.getProgramId();
        collapsingToolbar.setTitle(program.getProgramName());
        descriptionText.setText(program.getDescription());

        // Casting assumes the context is an Activity. Glide refuses to start a load for a
        // destroyed activity, so the cover image is skipped in that case.
        if (!((Activity) context).isDestroyed()) {
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(program.getImageCover())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder);
            builder.transition(DrawableTransitionOptions.withCrossFade());
            builder.into(coverImage);
        }

        caloriesText.setText(program.getCaloriesBurned() + " Kcal");
        levelText.setText(ExerciseHelper.getLevelName(program.getLevel()));

        // INVISIBLE rather than GONE keeps the price area's space, so the layout does not shift
        // between free and paid programs.
        if (ExerciseHelper.isFreeType(program.getPrice())) {
            priceLayout.setVisibility(INVISIBLE);
        } else {
            priceLayout.setVisibility(VISIBLE);
        }

        if (program.getProgramType().equals("program")) {
            // workout days plus the rest days between them, rounded up to whole weeks
            int totalDays = program.getNumberWorkout() % program.getDetailWorkoutEntity().getDayRestBetween() == 0
                    ? (program.getNumberWorkout() / program.getDetailWorkoutEntity().getDayRestBetween() - 1)
                    : (program.getNumberWorkout() / program.getDetailWorkoutEntity().getDayRestBetween());
            // Worked example: 10 workouts with dayRestBetween 3 gives 10 % 3 = 1, so 10 / 3 = 3
            // rest days and 13 days in total. With 9 workouts, 9 % 3 = 0 gives 3 − 1 = 2 rest days
            // and 11 days.
            totalDays = totalDays + program.getNumberWorkout();
            // Ceiling division by 7: 13 or 14 days give 2 weeks, and 15 days give 3.
            int weeks = totalDays / 7 + (totalDays % 7 == 0 ? 0 : 1);
            daysText.setText(weeks + " " + context.getResources().getString(R.string.week));

            // An empty day list shows the empty-state text in place of the recycler.
            if (program.getDetailWorkoutEntity().getWorkoutList().size() <= 0) {
                workoutRecycler.setVisibility(GONE);
                emptyText.setVisibility(VISIBLE);
            } else {
                emptyText.setVisibility(GONE);
                workoutRecycler.setVisibility(VISIBLE);
                // The adapter reports day taps back to onDayClick through this view.
                WorkoutDayAdapter adapter = new WorkoutDayAdapter(context, isMyPlan, program.getDetailWorkoutEntity().getDayRestBetween(),
                        (ArrayList<WorkoutDayEntity>) program.getDetailWorkoutEntity().getWorkoutList(), this);
                workoutRecycler.setAdapter(adapter);
            }
        } else {
            // Any type other than "program" is treated as a weekly challenge. Only the first day's
            // exercises are joined into an id string and fetched asynchronously, and the callback
            // receives this view.
            daysText.setText(context.getResources().getString(R.string.weekly_challenge));
            String exerciseIds = ExerciseHelper.joinIds(program.getDetailWorkoutEntity().getWorkoutList().get(0).getExerciseList());
            ExerciseApiProvider.getInstance(context).fetchExercises(exerciseIds, context.getPackageName(), "android")
                    .enqueue(new ProgramDetailExerciseCallback(this));
        }

        // In my-plan mode the button starts hidden. It reappears only when a day's reminder date
        // matches today's day, month and year and that day is not yet passed.
        if (isMyPlan) {
            moreButton.setVisibility(VISIBLE);
            scheduleIcon.setVisibility(VISIBLE);
            actionButton.setVisibility(GONE);

            final Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            int today = now.get(Calendar.DAY_OF_MONTH);
            int month = now.get(Calendar.MONTH);
            int year = now.get(Calendar.YEAR);

            for (int i = 0; i < program.getDetailWorkoutEntity().getWorkoutList().size(); i++) {
                WorkoutDayEntity workoutDayEntity = program.getDetailWorkoutEntity().getWorkoutList().get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(workoutDayEntity.getReminderDate());
                // The loop stops at the first day dated today. If that day is already passed, the
                // button stays hidden even if a later entry shares the date. If no day matches,
                // selectedDay keeps its previous value.
                if (calendar.get(Calendar.DAY_OF_MONTH) == today && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                    if (!workoutDayEntity.isPassed()) {
                        selectedDay = i;
                        actionButton.setText(context.getString(R.string.starting_day) + " " + (selectedDay + 1));
                        actionButton.setVisibility(VISIBLE);
                        break;
                    } else {
                        actionButton.setVisibility(GONE);
                        break;
                    }
                }
            }
        } else {
            // Browse mode hides the plan controls. An empty program has nothing to start, so its
            // button is hidden too.
            moreButton.setVisibility(GONE);
            scheduleIcon.setVisibility(INVISIBLE);
            if (program.getDetailWorkoutEntity().getWorkoutList().size() <= 0) {
                actionButton.setVisibility(GONE);
            } else {
                actionButton.setVisibility(VISIBLE);
                if (program.getProgramType().equals("program")) {
                    actionButton.setText(context.getString(R.string.join_program));
                } else {
                    actionButton.setText(context.getString(R.string.start_workout));
                }
            }
        }
    }

    /**
     * The action button behaves according to mode and type. In my-plan mode it starts selectedDay,
     * gated for paid programs. Outside a plan, a challenge starts day 0, and a "program" (or a
     * null program) posts an event asking for a schedule to be set up.
     */
    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            if (isMyPlan) {
                if (!AdManager.getInstance().isDisabled() && !ExerciseHelper.isFreeType(program.getPrice())) {
                    checkAccessThenStart(selectedDay);
                } else {
                    startWorkout(selectedDay);
                }
            } else {
                if (program != null && !program.getProgramType().equals("program")) {
                    if (!AdManager.getInstance().isDisabled() && !ExerciseHelper.isFreeType(program.getPrice())) {
                        checkAccessThenStart(0);
                    } else {
                        startWorkout(0);
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("on_setup_program_schedule", programId));
                }
            }
        } else if (v == scheduleIcon) {
            EventBus.getDefault().post(new EventBusEntity("on_open_program_schedule", programId));
        } else if (v == moreButton) {
            showMoreMenu();
        }
    }

    /**
     * Pops the program menu anchored to the more button and leaves item handling to
     * ProgramDetailMenuListener.
     */
    private void showMoreMenu() {
        final PopupMenu popup = new PopupMenu(context, moreButton);
        popup.getMenuInflater().inflate(R.menu.program_detail, popup.getMenu());
        popup.setOnMenuItemClickListener(new ProgramDetailMenuListener(this));
        popup.show();
    }

    /**
     * Launches the workout screen for result with request code 1, passing the program id and day
     * index as extras. The context must be an Activity for startActivityForResult.
     */
    final void startWorkout(int workoutDayId) {
        Intent intent = new Intent(context, WorkoutActivity.class);
        intent.putExtra("workout_program_id", programId);
        intent.putExtra("workout_day_id", workoutDayId);
        intent.putExtra("workout_is_my_plan", false);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Runs the schedule task on the thread-pool executor, so it does not queue behind other
     * AsyncTasks on the default serial executor.
     */
    final void refreshAsync() {
        new ProgramDetailWorkoutScheduleTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only VISIBLE counts as displayed, so both INVISIBLE and GONE return false.
     */
    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Re-reads the saved copy of a "program"-type plan, for example after its schedule changed,
     * and rebuilds the day list and button state. Challenges that are already loaded are left
     * untouched.
     */
    public void refreshPrograms() {
        if (program == null || program.getProgramType().equals("program")) {
            for (ProgramEntity entity : AppPrefs.getMyProgram(context)) {
                if (entity.getProgramId() == programId) {
                    program = entity;
                    break;
                }
            }
            // With no catalogue entry and no saved copy there is nothing to show.
            if (program == null) {
                return;
            }
            WorkoutDayAdapter adapter = new WorkoutDayAdapter(context, isMyPlan, program.getDetailWorkoutEntity().getDayRestBetween(),
                    (ArrayList<WorkoutDayEntity>) program.getDetailWorkoutEntity().getWorkoutList(), this);
            workoutRecycler.setAdapter(adapter);
            if (isMyPlan) {
                moreButton.setVisibility(VISIBLE);
                scheduleIcon.setVisibility(VISIBLE);
                actionButton.setVisibility(GONE);

                final Calendar now = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                int today = now.get(Calendar.DAY_OF_MONTH);
                int month = now.get(Calendar.MONTH);
                int year = now.get(Calendar.YEAR);

                // Uses the same today-matching rule as setData to choose selectedDay and the
                // button state.
                for (int i = 0; i < program.getDetailWorkoutEntity().getWorkoutList().size(); i++) {
                    WorkoutDayEntity workoutDayEntity = program.getDetailWorkoutEntity().getWorkoutList().get(i);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(workoutDayEntity.getReminderDate());
                    if (calendar.get(Calendar.DAY_OF_MONTH) == today && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                        if (!workoutDayEntity.isPassed()) {
                            selectedDay = i;
                            actionButton.setText(context.getString(R.string.starting_day) + " " + (selectedDay + 1));
                            actionButton.setVisibility(VISIBLE);
                        } else {
                            actionButton.setVisibility(GONE);
                        }
                        break;
                    }
                }
                // Once currentProgress reaches the number of days, each refresh shows the finished
                // dialog.
                if (program.getCurrentProgress() >= program.getDetailWorkoutEntity().getWorkoutList().size()) {
                    new FinishedProgramDialog(context).show();
                }
            } else {
                scheduleIcon.setVisibility(INVISIBLE);
                actionButton.setVisibility(VISIBLE);
                if (program.getProgramType().equals("program")) {
                    actionButton.setText(context.getString(R.string.join_program));
                } else {
                    actionButton.setText(context.getString(R.string.start_workout));
                }
            }
        }
    }

    /**
     * Slides in from the right edge over 300 ms, but only from INVISIBLE. A GONE view is not
     * animated in. The listener receives the id to load.
     */
    public void animateShow(int programId) {
        if (getVisibility() == INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getScreenWidth(context), 300L, new ProgramDetailShowListener(this, programId));
        }
    }

    /**
     * Slides out only when currently VISIBLE, so repeated calls while hidden do nothing.
     */
    public void animateHide() {
        if (getVisibility() == VISIBLE) {
            SlideAnimations.slideOutHorizontal(this, AnimUtils.getScreenWidth(context), 300L, new ProgramDetailResetListener(this));
        }
    }

    /**
     * Inflates the layout with this view as parent, so its children attach directly here, then
     * caches the child views and wires the listeners.
     */
    private void initView(Context context, AttributeSet attrs) {
        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_program_detail, this);

        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        coverImage = rootView.findViewById(R.id.image_cover);
        toolbar = rootView.findViewById(R.id.toolbar);
        scheduleIcon = rootView.findViewById(R.id.icon_schedule);
        moreButton = rootView.findViewById(R.id.button_more);
        daysText = rootView.findViewById(R.id.text_days);
        priceLayout = rootView.findViewById(R.id.layout_price);
        footerLayout = rootView.findViewById(R.id.layout_footer);
        caloriesText = rootView.findViewById(R.id.text_calories);
        levelText = rootView.findViewById(R.id.text_level);
        emptyText = rootView.findViewById(R.id.text_empty);
        descriptionText = rootView.findViewById(R.id.text_description);
        workoutRecycler = rootView.findViewById(R.id.recycler_program);
        actionButton = rootView.findViewById(R.id.button_action);

        // Nested scrolling is off and the size is fixed, so the list scrolls with the surrounding
        // collapsing layout instead of on its own.
        workoutRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        workoutRecycler.setHasFixedSize(true);
        workoutRecycler.setFocusable(false);
        workoutRecycler.setNestedScrollingEnabled(false);

        // The same asset font is loaded separately for the collapsed and the expanded title.
        collapsingToolbar.setCollapsedTitleTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/poppins_semibold.ttf"));
        collapsingToolbar.setExpandedTitleTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/poppins_semibold.ttf"));

        appBarLayout.addOnOffsetChangedListener(new ProgramDetailOffsetListener(this));
        toolbar.setNavigationOnClickListener(new ProgramDetailClickListener(this));
        scheduleIcon.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        rootView.setOnTouchListener(new ProgramDetailTouchListener(this));
    }

    /**
     * Switches an already loaded program into my-plan mode, for example after joining, and offers
     * day 1. program must be non-null here.
     */
    public void startMyPlan() {
        isMyPlan = true;
        scheduleIcon.setVisibility(VISIBLE);
        moreButton.setVisibility(VISIBLE);

        selectedDay = 0;
        // The adapter is rebuilt because it was created with the old isMyPlan flag.
        WorkoutDayAdapter adapter = new WorkoutDayAdapter(context, isMyPlan, program.getDetailWorkoutEntity().getDayRestBetween(),
                (ArrayList<WorkoutDayEntity>) program.getDetailWorkoutEntity().getWorkoutList(), this);
        workoutRecycler.setAdapter(adapter);

        actionButton.setText(context.getString(R.string.starting_day) + " " + (selectedDay + 1));
        actionButton.setVisibility(VISIBLE);
    }

    /**
     * Gating is skipped when ads are disabled or the program is free. A null program counts as
     * paid. The purchase dialog's listener carries the day index it was asked to start.
     */
    final void checkAccessThenStart(int workoutDayId) {
        if (!AdManager.getInstance().isDisabled() && (program == null || !ExerciseHelper.isFreeType(program.getPrice()))) {
            RestorePurchaseDialog dialog = new RestorePurchaseDialog(context, true, new ProgramDetailPremiumListener(this, workoutDayId));
            dialog.show();
        } else {
            startWorkout(workoutDayId);
        }
    }

    /**
     * Day taps are handled only in my-plan mode and are ignored when browsing.
     */
    @Override
    public void onDayClick(int dayId) {
        if (isMyPlan) {
            WorkoutDayEntity workoutDayEntity = program.getDetailWorkoutEntity().getWorkoutList().get(dayId);
            // Passed days and days whose reminder time has arrived can always be started.
            if (workoutDayEntity.isPassed()) {
                checkAccessThenStart(dayId);
            } else {
                if (workoutDayEntity.getReminderDate() <= System.currentTimeMillis()) {
                    checkAccessThenStart(dayId);
                } else {
                    final Calendar tmpCal = Calendar.getInstance();
                    tmpCal.setTimeInMillis(workoutDayEntity.getReminderDate());
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(System.currentTimeMillis());
                    // A reminder later today still counts as reachable. For example, a 20:00
                    // reminder tapped at 09:00 has the same year and day of year, so it starts.
                    // Later days get a confirmation dialog.
                    if (tmpCal.get(Calendar.YEAR) <= now.get(Calendar.YEAR) && tmpCal.get(Calendar.DAY_OF_YEAR) <= now.get(Calendar.DAY_OF_YEAR)) {
                        checkAccessThenStart(dayId);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getString(R.string.future_day_title));
                        builder.setMessage(context.getString(R.string.future_day_message));
                        // OK sits on the negative button and is wired to
                        // ProgramDetailDialogListener with the tapped day, while Cancel sits on
                        // the positive button.
                        builder.setNegativeButton(context.getString(R.string.ok), new ProgramDetailDialogListener(this, dayId));
                        builder.setPositiveButton(context.getString(R.string.cancel), new ProgramDetailDismissListener(this));
                        builder.create().show();
                    }
                }
            }
        }
    }
}
