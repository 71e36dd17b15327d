/*
 * Drives the program detail screen of MainActivity under Robolectric: opening a program, joining
 * it with the proposed schedule, editing the reminder time, reset and delete from the overflow
 * menu, the paid-program gate, and the look of passed, overdue and future day rows. Tests act
 * through helpers that assert a view is shown, click it and settle. Results are checked in three
 * places: programs saved in AppPrefs, practice alarms held by the shadow AlarmManager, and the
 * WorkoutActivity launch recorded by the activity shadow. futureAlarms derives the expected
 * request-code-to-time map from the saved days, and alarms() reads the real one, so comparing them
 * checks codes and times together.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.WorkoutActivity;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.receiver.BootReceiver;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Program detail, schedule and reminders, reset, delete, and the paid-program gate. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest extends AppTestBase {

    /**
     * Set by start(), so closeApp can tear the activity down through its lifecycle.
     */
    private ActivityController<MainActivity> app;
    private MainActivity main;

    /**
     * A premium test disables ads through billing, so the disabled flag is turned back off here,
     * not only the store hooks. The null check covers tests that failed before start().
     */
    @After
    public void closeApp() {
        AdManager.getInstance().setDisabled(false);
        BillingProcessor.clearBoughtForTest();
        RewardedVideoAd.setWatchedForTest(false);
        if (app != null) app.pause().stop().destroy();
    }

    // ---- detail, schedule, reset, delete and starting a day ----

    @Test
    public void programTappedOnExploreOpensItsDetail() throws Exception {
        start();
        click(R.id.bottom_navigation_explore);
        clickText(main.findViewById(R.id.view_pager), "Yoga for Beginners");
        assertTrue(main.findViewById(R.id.program_detail_view).isShown());
        assertEquals("Yoga for Beginners", ((CollapsingToolbarLayout) main.findViewById(R.id.collapsing_toolbar)).getTitle());
        // The calories and level come from the catalogue data of program 1.
        assertEquals("86 Kcal", text(R.id.text_calories));
        assertEquals(ExerciseHelper.getLevelName(1), text(R.id.text_level));
        // INVISIBLE rather than GONE: the price area keeps its space even though this program is
        // free.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_price).getVisibility());
        // 6 days with a rest day after every 3: day rows 0-2, rest row 3, day rows 4-6
        RecyclerView days = main.findViewById(R.id.recycler_program);
        // Row 3 is the rest row, so it has view type 1, unlike the day rows.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals(1, days.getAdapter().getItemViewType(3));
        assertEquals(main.getString(R.string.join_program), text(R.id.button_action));
    }

    @Test
    public void workoutTypeListsExercisesFromBackend() throws Exception {
        start();
        // Program 6 is a workout type: it lists exercises instead of days, and shows a price.
        open(6);
        assertEquals(main.getString(R.string.weekly_challenge), text(R.id.text_days));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_price).getVisibility());
        RecyclerView list = main.findViewById(R.id.recycler_program);
        assertEquals(4, list.getAdapter().getItemCount()); // exercises 5, 9, 4, 8
        assertEquals("Tree Pose", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvExerciseName)).getText().toString());
        assertEquals(main.getString(R.string.start_workout), text(R.id.button_action));
    }

    @Test
    public void addProgramSavesScheduleAlarmsAndHome() throws Exception {
        start();
        addProgram(1);
        // Confirming the schedule closes the schedule view and saves the program.
        assertFalse(main.findViewById(R.id.program_schedule_view).isShown());
        ProgramEntity saved = saved(1);
        assertEquals(1, AppPrefs.getMyProgram(main).size());
        // one day each from today at 15:00, with a rest day after every 3
        assertEquals(List.of(0L, 1L, 2L, 4L, 5L, 6L), offsets(saved));
        // Every day is set to 15:00 with its reminder on.
        for (WorkoutDayEntity day : days(saved)) {
            assertEquals(15, time(day.getReminderDate()).getHour());
            assertTrue(day.isReminderEnable());
        }
        // Only days still ahead need alarms. On a run after 15:00, day 0 is already past, so both
        // maps leave it out and the comparison still holds.
        assertEquals(futureAlarms(saved), alarms());
        assertEquals(main.getString(R.string.starting_day) + " 1", text(R.id.button_action));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.workoutList)).getAdapter().getItemCount());
        // Joining a program enables the boot receiver, so its alarms can be set again after a
        // reboot.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, main.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(main, BootReceiver.class)));
    }

    @Test
    public void editScheduleMovesEveryDayAndReschedules() throws Exception {
        start();
        addProgram(1);
        click(R.id.icon_schedule);
        assertTrue(main.findViewById(R.id.program_schedule_view).isShown());
        // The schedule opens on the time chosen when the program was joined.
        assertEquals("15:00", text(R.id.tv_time));
        click(R.id.rl_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker timePicker = picker.findViewById(R.id.time_picker);
        // The picker is set to 23:45. On a run after 23:45, today's day is already past and
        // futureAlarms drops it, just as the app must.
        timePicker.setHour(23);
        timePicker.setMinute(45);
        picker.findViewById(R.id.bt_yes).performClick();
        // back with a change asks first; "yes" stays on the schedule
        main.onBackPressed();
        settle(10);
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.findViewById(R.id.program_schedule_view).isShown());
        click(R.id.bt_confirm);
        // Confirming saves the new time on every day, but the day offsets stay as they were.
        assertFalse(main.findViewById(R.id.program_schedule_view).isShown());
        ProgramEntity saved = saved(1);
        for (WorkoutDayEntity day : days(saved)) {
            assertEquals(23, time(day.getReminderDate()).getHour());
            assertEquals(45, time(day.getReminderDate()).getMinute());
        }
        assertEquals(List.of(0L, 1L, 2L, 4L, 5L, 6L), offsets(saved));
        assertEquals(futureAlarms(saved), alarms());

        // the reminder switch turns every day off, and no alarm stays
        click(R.id.icon_schedule);
        // The switch must be pressed before confirming; closing without confirming would keep the
        // old reminders.
        click(R.id.switch_reminder);
        click(R.id.bt_confirm);
        for (WorkoutDayEntity day : days(saved(1))) assertFalse(day.isReminderEnable());
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void resetReschedulesFromTodayAndClearsProgress() throws Exception {
        start();
        addProgram(1);
        ArrayList<ProgramEntity> programs = AppPrefs.getMyProgram(main);
        ProgramEntity program = programs.get(0);
        // The first three days are made passed and two days late, and progress is set to 3. This
        // gives the reset something to undo.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L;
        for (WorkoutDayEntity day : days(program).subList(0, 3)) {
            day.setPassed(true);
            day.setReminderDate(twoDaysAgo);
        }
        program.setCurrentProgress(3);
        AppPrefs.setMyProgram(main, programs);
        menu(R.id.menu_reset);
        // In this dialog the negative button is the one that confirms the reset.
        button(DialogInterface.BUTTON_NEGATIVE);
        settle(); // the reset runs in the background
        ProgramEntity reset = saved(1);
        assertEquals(0, reset.getCurrentProgress());
        for (WorkoutDayEntity day : days(reset)) assertFalse(day.isPassed());
        // The offsets are rebuilt from today, so the days set two days back return to offsets 0 to
        // 2.
        assertEquals(List.of(0L, 1L, 2L, 4L, 5L, 6L), offsets(reset));
        assertEquals(futureAlarms(reset), alarms());
        assertEquals(main.getString(R.string.reset_plan_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesProgramAlarmsAndClosesDetail() throws Exception {
        start();
        addProgram(2);
        // Program 2 is added first and its detail closed, so both programs are saved when program
        // 1 is deleted.
        closeDetail();
        addProgram(1);
        menu(R.id.menu_delete);
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, AppPrefs.getMyProgram(main).size());
        // the request codes keep the programs apart: only program 2's alarms stay
        assertEquals(futureAlarms(saved(2)), alarms());
        assertFalse(main.findViewById(R.id.program_detail_view).isShown());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.workoutList)).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.remove_plan_on_my_yoga_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeDayStartsWorkout() throws Exception {
        start();
        addProgram(1);
        // Day 1 of a free program starts at once, with no dialog in between.
        click(R.id.button_action);
        assertWorkoutStarted(1, 0);
        // another type starts its only day at once
        closeDetail();
        open(4);
        click(R.id.button_action);
        assertWorkoutStarted(4, 0);
    }

    // ---- the paid-program gate ----

    @Test
    public void paidProgramNonPremiumRewardedAdUnlocksTheDay() throws Exception {
        // Set before start, so the rewarded ad counts as watched when the gate offers it.
        RewardedVideoAd.setWatchedForTest(true);
        start();
        addProgram(2);
        click(R.id.button_action);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the gate dialog up, no workout has been started yet.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // This button runs the rewarded ad. With the watched hook set, the day unlocks and starts.
        dialog.findViewById(R.id.btn_restore).performClick();
        settle(10);
        assertEquals(main.getString(R.string.unlocked), ShadowToast.getTextOfLatestToast());
        assertWorkoutStarted(2, 0);
    }

    @Test
    public void paidProgramNonPremiumCloseGoesToPremiumPage() throws Exception {
        start();
        open(6);
        click(R.id.button_action);
        // Closing the gate sends a free user to page 4 of the main view pager and closes the
        // detail, without starting the workout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        settle(10);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(main.findViewById(R.id.program_detail_view).isShown());
    }

    @Test
    public void paidProgramPremiumUserStartsAtOnce() throws Exception {
        // Marked before start, so the user is premium when the gate is checked.
        BillingProcessor.markBoughtForTest("pro_year");
        start();
        open(6);
        click(R.id.button_action);
        assertWorkoutStarted(6, 0);
    }

    // ---- day states ----

    @Test
    public void dayStatesPassedOverdueAndFuture() throws Exception {
        start();
        ProgramEntity program = ExerciseHelper.getProgramById(main, 1);
        List<WorkoutDayEntity> days = days(program);
        long now = System.currentTimeMillis();
        // Every day is pushed five days ahead first, so only the four days set below differ.
        for (WorkoutDayEntity day : days) day.setReminderDate(now + 5 * 86400000L);
        days.get(0).setPassed(true);
        days.get(0).setReminderDate(now - 3 * 86400000L);
        days.get(1).setReminderDate(now - 2 * 3600000L);      // overdue
        days.get(2).setReminderDate(now - 30 * 60000L);       // less than an hour late: not overdue yet
        days.get(3).setReminderDate(now + 2 * 86400000L);     // future
        AppPrefs.setMyProgram(main, new ArrayList<>(List.of(program)));
        open(1);
        RecyclerView list = main.findViewById(R.id.recycler_program);
        // Rows map to their drawables as follows: a passed day is green, a day two hours late is
        // red, and a day thirty minutes late still looks normal.
        assertEquals((Object) R.drawable.img_program_green, image(list, 0));
        assertEquals((Object) R.drawable.img_program_red, image(list, 1));
        assertEquals((Object) R.drawable.img_program_normal, image(list, 2));
        // Position 4 holds day 3, because the rest row sits at position 3.
        assertEquals((Object) R.drawable.img_program_normal, image(list, 4));
        // a future day asks first; its confirming button starts it
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        settle(10);
        // A future day opens a confirm dialog before starting, so nothing has started yet.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        button(DialogInterface.BUTTON_NEGATIVE);
        // The dialog's negative button starts day 3, the day shown at position 4.
        assertWorkoutStarted(1, 3);
        // an overdue day starts at once
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(10);
        assertWorkoutStarted(1, 1);
    }

    // ---- helpers ----

    private void start() throws Exception {
        // Each test gets a freshly started app. The controller is kept so the app can be torn down
        // afterwards.
        app = startApp();
        main = app.get();
        // the splash's start of this screen is kept in the same record: drop it
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
    }

    private void open(int programId) throws Exception {
        // Posts the same EventBus event the app uses to open a program's detail, then settles so
        // the view can show.
        EventBus.getDefault().post(new EventBusEntity("on_open_detail_program", programId));
        settle();
        assertTrue(main.findViewById(R.id.program_detail_view).isShown());
    }

    /** Taps a view on screen, as a user would. */
    private void click(int id) throws Exception {
        View view = main.findViewById(id);
        // Asserting isShown first means a hidden or covered target fails here, instead of being
        // clicked in a way no user could.
        assertTrue(view.isShown());
        view.performClick();
        settle(10);
    }

    /** The detail toolbar's back arrow closes it (after the interstitial). */
    private void closeDetail() throws Exception {
        // touchUp comes from AppTestBase. The ten settle rounds let the interstitial that runs
        // before the close finish.
        touchUp(main.findViewById(R.id.program_detail_view));
        settle(10);
        assertFalse(main.findViewById(R.id.program_detail_view).isShown());
    }

    /** Opens a catalogue program, joins it and confirms the proposed schedule. */
    private void addProgram(int programId) throws Exception {
        open(programId);
        // The touch helper from AppTestBase is used on the join and confirm buttons, not
        // performClick.
        touch(main.findViewById(R.id.button_action));
        assertTrue(main.findViewById(R.id.program_schedule_view).isShown());
        touch(main.findViewById(R.id.bt_confirm));
    }

    private void menu(int itemId) throws Exception {
        click(R.id.button_more);
        // The overflow menu is the latest popup window of the application; its content is a
        // ListView whose items are MenuItems.
        ListView list = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // The item id is passed as the row id. If no row matches, the loop ends and the
                // test fails with the id.
                list.performItemClick(null, i, itemId);
                settle(10);
                return;
            }
        }
        fail("no menu item " + itemId);
    }

    private void button(int which) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle(10);
    }

    private void assertWorkoutStarted(int programId, int dayId) {
        // Consumes the next recorded launch, so one launch can be asserted only once.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no workout started", started);
        assertEquals(1, started.requestCode);
        assertEquals(WorkoutActivity.class.getName(), started.intent.getComponent().getClassName());
        // The -1 defaults make a missing extra fail against any real id.
        assertEquals(programId, started.intent.getIntExtra("workout_program_id", -1));
        assertEquals(dayId, started.intent.getIntExtra("workout_day_id", -1));
        // The default here is true, so this passes only if the extra is present and set to false.
        assertFalse(started.intent.getBooleanExtra("workout_is_my_plan", true));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The drawable Glide was asked to show in a day row's image (its request's model). */
    private static Object image(RecyclerView list, int position) throws Exception {
        // Glide stores its request in a view tag. Its private model field holds what was asked to
        // load, here a drawable resource id boxed as an Integer.
        ImageView image = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgWorkoutDay);
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private ProgramEntity saved(int programId) {
        // Linear search of the saved programs. A program that is not saved fails as an assertion,
        // not as a null.
        for (ProgramEntity program : AppPrefs.getMyProgram(main)) if (program.getProgramId() == programId) return program;
        throw new AssertionError("program " + programId + " not saved");
    }

    private static List<WorkoutDayEntity> days(ProgramEntity program) {
        return program.getDetailWorkoutEntity().getWorkoutList();
    }

    private static LocalDateTime time(long millis) {
        // Uses the system zone, the same zone LocalDate.now() uses in offsets, so the day numbers
        // agree.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** Days from today of each workout day's reminder. */
    private static List<Long> offsets(ProgramEntity program) {
        List<Long> offsets = new ArrayList<>();
        for (WorkoutDayEntity day : days(program)) {
            // Counts calendar days between today and the reminder's date, ignoring the time of
            // day. For example, a reminder tomorrow at 00:30 gives 1, even less than a day away.
            offsets.add(ChronoUnit.DAYS.between(LocalDate.now(), time(day.getReminderDate()).toLocalDate()));
        }
        return offsets;
    }

    /** The alarms the days still to come must hold: request code programId * 10000 + day id, at the day's time. */
    private static Map<Integer, Long> futureAlarms(ProgramEntity program) {
        Map<Integer, Long> alarms = new TreeMap<>();
        for (WorkoutDayEntity day : days(program)) {
            // Skips days with reminders off or times already past, since no alarm should exist for
            // them.
            if (day.isReminderEnable() && day.getReminderDate() > System.currentTimeMillis()) {
                // Example: program 1, day 4 gives key 10004.
                alarms.put(program.getProgramId() * 10000 + day.getDayId(), day.getReminderDate());
            }
        }
        return alarms;
    }

    /** The practice alarms set in AlarmManager: request code to trigger time. */
    private Map<Integer, Long> alarms() {
        Map<Integer, Long> alarms = new TreeMap<>();
        AlarmManager manager = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Only practice alarms count here; sale-off or other alarms are left out of the map.
            if ("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE".equals(intent.getAction())) {
                // The key comes from the PendingIntent's request code and the value is the alarm's
                // trigger time, so the map can be compared to futureAlarms.
                alarms.put(shadowOf(alarm.operation).getRequestCode(), alarm.triggerAtTime);
            }
        }
        return alarms;
    }

    /** Taps the row that shows the given text, as a user would. */
    private static void clickText(View root, String text) throws Exception {
        View found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
        settle(10);
    }

    private static View find(View view, String text) {
        // Depth-first search. Subtrees that are not shown are skipped, and the first visible
        // TextView with exactly this text is returned.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
