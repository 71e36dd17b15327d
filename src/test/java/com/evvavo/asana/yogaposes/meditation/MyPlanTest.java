/*
 * Drives the app's own-plan features end to end under Robolectric, going through the main screen's
 * views as a user would: create, open and run, daily reminders, and rename, edit and delete. Each
 * test seeds the stored plan list and premium state with start() before the app launches, then
 * taps views and lets frames run through click() and settle(). Checks read back the stored list
 * through AppPrefs, the visible views, and the alarms registered with the shadow AlarmManager.
 * tearDown clears the bought state and closes the activity so the next test starts over as a
 * non-buyer.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.WorkoutActivity;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The user's own plans — create, open and run, daily reminder, rename/edit/delete —
 * from the main screen as a user meets them; premium-only, so a purchase is marked through the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlanTest extends AppTestBase {
    /**
     * Shared by the test and the app, so plans written through AppPrefs here are the ones the
     * launched activity reads.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never call start(), which is why tearDown checks it before closing.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void tearDown() {
        // Without this, a purchase marked in one test would carry over and make a non-premium test
        // see plans unlocked.
        BillingProcessor.clearBoughtForTest();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Stores the plans as an earlier session saved them, then cold-starts the app (as a buyer if premium). */
    private void start(boolean premium, MyPlanEntity... plans) throws Exception {
        // Marked before launch, so the app already counts as bought when it first builds its
        // screens.
        if (premium) BillingProcessor.markBoughtForTest("pro_year");
        ArrayList<MyPlanEntity> list = new ArrayList<>();
        for (MyPlanEntity plan : plans) list.add(plan);
        // Written before startApp(), so the home list loads these plans on its first pass; no
        // arguments stores an empty list.
        AppPrefs.setMyPlanList(ctx, list);
        controller = startApp();
        main = controller.get();
    }

    /** A plan of the catalogue's exercises 1 (30 s), 2 (40 s) and 4 (30 s), by position 0..2. */
    private static MyPlanEntity plan(int id, String name, int... which) {
        // Each row is {exercise id, duration in seconds}, matched by position to names; a value in
        // which outside 0..2 throws ArrayIndexOutOfBoundsException.
        int[][] catalogue = {{1, 30}, {2, 40}, {4, 30}};
        String[] names = {"Mountain Pose", "Downward Dog", "Cobra Pose"};
        ArrayList<ExerciseEntity> exercises = new ArrayList<>();
        for (int i : which) {
            ExerciseEntity e = new ExerciseEntity();
            e.setExerciseId(catalogue[i][0]);
            e.setName(names[i]);
            e.setDuration(catalogue[i][1]);
            e.setVideoUrl("http://127.0.0.1:28080/media/exercise.mp4");
            exercises.add(e);
        }
        // Plans built here show "0 kcal" in the detail (see openPlan_...), and the final false
        // leaves the reminder off until a test turns it on.
        return new MyPlanEntity(id, name, 0, exercises, System.currentTimeMillis(), false);
    }

    private List<MyPlanEntity> stored() {
        return AppPrefs.getMyPlanList(ctx);
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Every tap is followed by eight settle frames, so dialogs, animations and list layouts have
     * appeared before the next assertion reads them.
     */
    private void click(View view) throws Exception {
        view.performClick();
        settle(8);
    }

    private void openPlan(int row) throws Exception {
        click(list(R.id.planList).getChildAt(row));
        // Fails right away if the row tap was turned aside, as it is for a non-buyer, who gets the
        // purchase dialog instead.
        assertTrue(main.findViewById(R.id.plan_detail_view).isShown());
    }

    /** Taps an entry of the plan detail's overflow menu, in the popup window it opens. */
    @SuppressWarnings("unchecked")
    private void menu(int title) throws Exception {
        click(main.findViewById(R.id.planMenuButton));
        // The overflow popup lives in its own window, outside the activity's view tree, so every
        // attached root is read from WindowManagerGlobal's private mViews list by reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        ArrayList<View> found = new ArrayList<>();
        // Matches by the menu entry's localized title; if no window shows it, found.get(0) throws
        // and the test fails there.
        for (View root : (List<View>) views.get(global)) root.findViewsWithText(found, main.getString(title), View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!(item.getParent() instanceof ListView)) item = (View) item.getParent();
        ListView menu = (ListView) item.getParent();
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        settle(8);
    }

    private void enterName(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText(name);
        click(dialog.findViewById(R.id.btn_ok));
    }

    private ShadowAlarmManager.ScheduledAlarm planAlarm(int planId) {
        // Uses the shadow of the system AlarmManager, which records every alarm set and drops
        // cancelled ones.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Plans are told apart by request code -20000 minus the plan id, so plan 3 is found
            // under -20003; null means no alarm, which tests use to prove cancellation.
            if (shadowOf(alarm.operation).getRequestCode() == -20000 - planId) return alarm;
        }
        return null;
    }

    /** The next time of day hh:mm at or after this minute, as the daily reminder's first alarm must fall. */
    private static long nextAt(Calendar time) {
        // Seconds are zeroed on both, so a time in the current minute counts as now rather than
        // past; MILLISECOND is kept from the clock, so callers allow 999 ms of slack.
        Calendar now = Calendar.getInstance(), next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        now.set(Calendar.SECOND, 0);
        // Example: asked for 10:05 at 10:07, today's 10:05 is earlier, so the result is 10:05
        // tomorrow; asked for 10:09, it stays today.
        if (next.before(now)) next.add(Calendar.DAY_OF_YEAR, 1);
        return next.getTimeInMillis();
    }

    /** Drags a row of the plan editor by its handle (the real drag-and-drop manager) by the given rows. */
    private void drag(RecyclerView rows, int row, int by) throws Exception {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the drag's auto-scroll stays bounded
        View item = rows.getChildAt(row);
        // x sits 20 dp in from the row's left edge, where the drag handle is, and y is the row's
        // vertical middle, so the gesture starts on the handle.
        float x = 20 * main.getResources().getDisplayMetrics().density, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // the first move passes the touch slop while still on the handle, as a finger does
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 18, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps carry the finger to by row heights from its start, with two frames
            // between steps so the drag manager can swap rows as it passes them.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 + i * 20, MotionEvent.ACTION_MOVE, x, y + by * item.getHeight() * i / 10f, 0));
            settle(2);
        }
        // Released exactly by rows away; with row 0 and by 2 the dragged row settles in third
        // place.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + by * item.getHeight(), 0));
        settle(8);
    }

    @Test
    public void createPlan_pickDragRemoveAndSaveNamed_storesItWithNextIdAndTruncatedCaloriesAndHomeListsIt() throws Exception {
        AppPrefs.setFirstLaunch(ctx, false); // no welcome over the panels
        // One plan with id 4 is stored already, which sets the id the new plan should get.
        start(true, plan(4, "Old", 0));
        tap(main, R.id.createPlanBtn);
        RecyclerView picks = list(R.id.recycler_view);
        assertEquals("Mountain Pose", text(picks.getChildAt(0), R.id.tvExerciseNameSelect));
        // Picker rows 0, 1 and 3 are Mountain Pose, Downward Dog and Cobra Pose; row 2 is left
        // out.
        click(picks.getChildAt(0));
        click(picks.getChildAt(1));
        click(picks.getChildAt(3));
        touchUp(main.findViewById(R.id.add_exercise_view)); // the discard prompt's Cancel keeps the picker and its picks
        touch(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(main.findViewById(R.id.add_exercise_view).isShown());
        // Adding closes the picker and fills the editor with the three picks in picking order.
        click(main.findViewById(R.id.add_button));
        assertFalse(main.findViewById(R.id.add_exercise_view).isShown());
        RecyclerView rows = list(R.id.exercise_list);
        assertEquals(3, rows.getChildCount());
        touchUp(main.findViewById(R.id.edit_plan_view)); // and the editor with its rows
        // Cancel on the prompt keeps the editor open, so the editor's rows can still be dragged
        // below.
        touch(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(main.findViewById(R.id.edit_plan_view).isShown());

        drag(rows, 0, 2); // Mountain Pose to the end: Downward Dog, Cobra Pose, Mountain Pose
        assertEquals("Mountain Pose", text(rows.getChildAt(2), R.id.exerciseTitle));
        click(rows.getChildAt(1).findViewById(R.id.btnMoreExercise)); // removes Cobra Pose
        click(main.findViewById(R.id.button_save));
        enterName("Mine");

        // Index 1 because the new plan is added after the seeded one.
        MyPlanEntity saved = stored().get(1);
        assertEquals(5, saved.getProgramId()); // the last stored id plus one
        assertEquals("Mine", saved.getProgramName());
        assertEquals(8, (int) saved.getCaloriesBurned()); // 0.125 x 70 s = 8.75, cut to 8
        assertEquals("Downward Dog", saved.getExerciseList().get(0).getName());
        assertEquals("Mountain Pose", saved.getExerciseList().get(1).getName());
        assertFalse(saved.isReminderEnable());
        assertEquals("Plan saved", ShadowToast.getTextOfLatestToast());
        // After saving, the editor closes and the home list shows the new plan under the old one.
        assertFalse(main.findViewById(R.id.edit_plan_view).isShown());
        assertEquals("Mine", text(list(R.id.planList).getChildAt(1), R.id.my_plan_title_txt));
    }

    @Test
    public void emptySelectionEmptyPlanAndEmptyName_promptRefuseAndFallBackToTheDefaultName() throws Exception {
        start(true);
        tap(main, R.id.emptyPlanCard);
        // Adding with nothing picked is refused with a message, and the picker stays open.
        click(main.findViewById(R.id.add_button));
        assertEquals(main.getString(R.string.add_exercise_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(main.findViewById(R.id.add_exercise_view).isShown());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        click(list(R.id.recycler_view).getChildAt(0));
        click(main.findViewById(R.id.add_button));
        // Removing the only row leaves an empty plan, which Save refuses without storing anything.
        click(list(R.id.exercise_list).getChildAt(0).findViewById(R.id.btnMoreExercise));
        click(main.findViewById(R.id.button_save));
        assertEquals(main.getString(R.string.no_exercise_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(stored().isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        tap(main, R.id.button_create_plan); // "+" in the editor adds to the open plan
        click(list(R.id.recycler_view).getChildAt(1));
        click(main.findViewById(R.id.add_button));
        assertEquals(1, list(R.id.exercise_list).getChildCount());
        click(main.findViewById(R.id.button_save));
        // An empty name is not refused; the plan is stored under the default my_workout name.
        enterName("");
        assertEquals(1, stored().size());
        assertEquals(main.getString(R.string.my_workout), stored().get(0).getProgramName());
        assertEquals(0, stored().get(0).getProgramId()); // the first plan gets id 0
        assertEquals(5, (int) stored().get(0).getCaloriesBurned()); // Downward Dog, 40 s
    }

    @Test
    public void openPlan_showsItsExercisesCaloriesAndCount_andStartRunsTheWorkoutForIt() throws Exception {
        MyPlanEntity plan = plan(7, "Evening", 0, 1, 2);
        // Only the first exercise's video fails to load, so the session must carry on with the
        // other two.
        plan.getExerciseList().get(0).setVideoUrl("http://127.0.0.1:28080/media/missing.mp4"); // its download fails
        start(true, plan);
        openPlan(0);
        View detail = main.findViewById(R.id.plan_detail_view);
        assertEquals("Evening", ((CollapsingToolbarLayout) detail.findViewById(R.id.planCollapsingToolbar)).getTitle());
        assertEquals("0 kcal", text(detail, R.id.planCaloriesText));
        assertEquals("3 exercises", text(detail, R.id.planExerciseText));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.exerciseRecycler)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.buttonStartWorkout));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The workout is started for a result with request code 1 and is told the plan's id and
        // that it is the user's own plan.
        assertEquals(1, started.requestCode);
        assertEquals(WorkoutActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.intent.getIntExtra("workout_program_id", -1));
        assertTrue(started.intent.getBooleanExtra("workout_is_my_plan", false));
        // Every media source reports 25 s of duration, so the videos that do load can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
        WorkoutActivity workout = launch(WorkoutActivity.class, started.intent).get();
        assertEquals("Evening", text(workout.getWindow().getDecorView(), R.id.titleView));
        // the session does not wait on the failed first video: it skips it and goes on with the next
        View screen = workout.getWindow().getDecorView();
        // Waits up to 100 frames for the progress text to appear, rather than a fixed time.
        for (int i = 0; i < 100 && text(screen, R.id.llProgressView).isEmpty(); i++) settle(1);
        assertEquals(main.getString(R.string.workout_load_error), ShadowToast.getTextOfLatestToast());
        // Progress 2/3 shows the failed first exercise was skipped, not retried.
        assertEquals("2/3", text(screen, R.id.llProgressView));
    }

    @Test
    public void nonPremiumUser_meetsThePurchaseDialogForPlans_andClosingItGoesToPremium() throws Exception {
        start(false, plan(0, "Mine", 0));
        // For a non-buyer, tapping a stored plan brings up the purchase dialog with its restore
        // button hidden, and the detail stays closed.
        click(list(R.id.planList).getChildAt(0));
        assertFalse(main.findViewById(R.id.plan_detail_view).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RestorePurchaseDialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_restore).getVisibility());
        dialog.dismiss();

        tap(main, R.id.createPlanBtn);
        // Creating a plan is gated the same way: the picker never opens.
        assertFalse(main.findViewById(R.id.add_exercise_view).isShown());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RestorePurchaseDialog);
        click(dialog.findViewById(R.id.btn_close));
        // Closing the purchase dialog with its close button moves the bottom navigation to the
        // premium tab.
        assertEquals(R.id.bottom_navigation_premium, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void reminder_onAtAPassedTimeStartsTomorrowDaily_offCancelsTheAlarm() throws Exception {
        start(true, plan(3, "Morning", 0));
        openPlan(0);
        Calendar at = Calendar.getInstance();
        // Two minutes back is already past today, so the first alarm should fall on tomorrow; near
        // midnight nextAt still maps it to the next such clock time.
        at.add(Calendar.MINUTE, -2);

        click(main.findViewById(R.id.planReminderButton));
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The switch is clicked first to turn the reminder on, then the time row opens the time
        // picker over the reminder dialog.
        click(reminder.findViewById(R.id.reminder_switch));
        click(reminder.findViewById(R.id.reminder_time_row));
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.time_picker);
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        click(picker.findViewById(R.id.bt_yes));
        // Confirming the reminder dialog stores the flag and sets the alarm; the time picker's own
        // OK only sets the time.
        click(reminder.findViewById(R.id.btn_reminder_ok));

        assertTrue(stored().get(0).isReminderEnable());
        ShadowAlarmManager.ScheduledAlarm alarm = planAlarm(3);
        // A repeating alarm with a one-day interval, first firing at the chosen time's next
        // occurrence.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(nextAt(at), alarm.triggerAtTime, 999);

        click(main.findViewById(R.id.planReminderButton));
        reminder = ShadowDialog.getLatestDialog();
        // Clicking the switch again turns it off; confirming clears the stored flag and removes
        // the plan's alarm.
        click(reminder.findViewById(R.id.reminder_switch));
        click(reminder.findViewById(R.id.btn_reminder_ok));
        assertFalse(stored().get(0).isReminderEnable());
        assertNull(planAlarm(3));
    }

    @Test
    public void reminder_timeLaterTodayFirstFiresToday() throws Exception {
        Calendar at = Calendar.getInstance();
        // Two minutes ahead is still to come today, so the alarm should fire today, not tomorrow.
        at.add(Calendar.MINUTE, 2);
        MyPlanEntity plan = plan(1, "Later", 0);
        plan.setReminderDate(at.getTimeInMillis());
        plan.setReminderEnable(true);
        // Scheduled straight through AlarmScheduler without launching the app, so controller stays
        // null for tearDown.
        AlarmScheduler.scheduleMyPlanAlarm(ctx, plan);
        assertEquals(nextAt(at), planAlarm(1).triggerAtTime, 999);
    }

    // plan 3 beside program 2's day 3 (code 20003): each keeps its own alarm and extras
    @Test
    public void reminder_planAndProgramDayAlarmsStayApart() throws Exception {
        start(true);
        ProgramEntity program = ExerciseHelper.getProgramById(ctx, 2);
        for (WorkoutDayEntity day : program.getDetailWorkoutEntity().getWorkoutList()) {
            // Every day of program 2 gets a reminder a minute ahead, so each day registers an
            // alarm of its own.
            day.setReminderEnable(true);
            day.setReminderDate(System.currentTimeMillis() + 60000L);
        }
        AlarmScheduler.scheduleProgramAlarms(ctx, program);
        MyPlanEntity plan = plan(3, "Evening", 0);
        plan.setReminderEnable(true);
        AlarmScheduler.scheduleMyPlanAlarm(ctx, plan);
        // The plan's alarm carries practice_is_my_plan, which marks it as belonging to a user plan
        // rather than a program day.
        assertTrue(shadowOf(planAlarm(3).operation).getSavedIntent().getBooleanExtra("practice_is_my_plan", false));
        AlarmScheduler.cancelMyPlanAlarm(ctx, plan);
        assertNull(planAlarm(3));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // Cancelling the plan's alarm must leave all four alarms carrying program id 2 in place.
        assertEquals(4, alarms.getScheduledAlarms().stream()
                .filter(alarm -> shadowOf(alarm.operation).getSavedIntent().getIntExtra("practice_program_id", 0) == 2).count());
    }

    @Test
    public void renameEditAndDelete_fromTheDetailMenu_updateStoreDetailAndHome() throws Exception {
        MyPlanEntity plan = plan(2, "A", 0, 1);
        plan.setReminderEnable(true);
        start(true, plan);
        // Scheduled directly so the delete step below can show that removing the plan also cancels
        // its alarm.
        AlarmScheduler.scheduleMyPlanAlarm(ctx, plan);
        assertNotNull(planAlarm(2));
        openPlan(0);
        View detail = main.findViewById(R.id.plan_detail_view);

        menu(R.string.menu_edit_name);
        // The rename dialog opens with the current name already filled in.
        assertEquals("A", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.edit_input));
        enterName("B");
        assertEquals("B", stored().get(0).getProgramName());
        assertEquals("B", ((CollapsingToolbarLayout) detail.findViewById(R.id.planCollapsingToolbar)).getTitle());
        // The new name reaches the store, the detail's toolbar title and the home list row
        // together.
        assertEquals("B", text(list(R.id.planList).getChildAt(0), R.id.my_plan_title_txt));

        menu(R.string.menu_edit_exercise);
        RecyclerView rows = list(R.id.exercise_list);
        assertEquals(2, rows.getChildCount());
        // Removing row 0 drops Mountain Pose and leaves Downward Dog, 40 s, whose calories work
        // out to 0.125 x 40 = 5.
        click(rows.getChildAt(0).findViewById(R.id.btnMoreExercise));
        click(main.findViewById(R.id.button_save));
        assertEquals(1, stored().get(0).getExerciseList().size());
        assertEquals(5, (int) stored().get(0).getCaloriesBurned());
        // The detail's count text is refreshed from the edited plan right away.
        assertEquals("1 exercises", text(detail, R.id.planExerciseText));
        assertEquals("Plan updated", ShadowToast.getTextOfLatestToast());

        // The delete entry's text is the delete_alert_title string.
        menu(R.string.delete_alert_title);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.str_confirm), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The confirm action is on the negative button, and clicking it clears the stored list,
        // cancels the alarm and closes the detail.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(stored().isEmpty());
        assertNull(planAlarm(2));
        assertFalse(detail.isShown());
        // With no plans left, the home screen falls back to the empty-plan card.
        assertTrue(main.findViewById(R.id.emptyPlanCard).isShown());
    }
}
