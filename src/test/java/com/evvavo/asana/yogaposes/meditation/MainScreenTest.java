/*
 * Each test does a cold start through startApp or open, keeps the controller so stopMain can take
 * the activity down afterwards, and then acts through clicks, touches and back presses, letting
 * the looper settle after each step. Premium users are faked through BillingProcessor's test
 * hooks, and ads are switched through AdManager; both are reset after each test because they
 * outlive it. The counts, titles and package names asserted below depend on the catalogue and app
 * list the backend serves.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.adapter.HotPagerWorkoutAdapter;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.WorkoutTrackEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.focus.FocusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.AppStats;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.HotExploreView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;

/** The main screen: tabs, back key, leaving, welcome, home, explore, more programs, focus, more apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest extends AppTestBase {
    /**
     * Every controller a test opens, so that stopMain can pause and stop all of them.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    /**
     * The activity most recently kept; all the helpers below look up views on it.
     */
    private MainActivity main;

    @After
    public void stopMain() {
        // the bus and the ad listeners are process-wide: take the screens off them before the next test
        for (ActivityController<MainActivity> c : started) c.pause().stop();
        // A bought product or disabled ads would otherwise carry into the next test.
        BillingProcessor.clearBoughtForTest();
        AdManager.getInstance().setDisabled(false);
    }

    /** A cold start; a returning user has seen the welcome on an earlier launch. */
    private MainActivity open(boolean returning) throws Exception {
        // Clearing the first-launch flag before the start keeps the welcome overlay from
        // appearing.
        if (returning) AppPrefs.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        return keep(startApp());
    }

    private MainActivity keep(ActivityController<MainActivity> controller) {
        started.add(controller);
        // Stores the activity in main as well, so the helpers work on the screen just opened.
        return main = controller.get();
    }

    private void tab(int id) throws Exception {
        main.findViewById(id).performClick();
        // Three rounds, about 150 ms real and 600 ms of looper time, follow a tab click.
        settle(3);
    }

    private void back() throws Exception {
        // onBackPressed is called directly, so the activity's own back handling runs without a key
        // event.
        main.onBackPressed();
        settle(3);
    }

    private int page() {
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private RecyclerView list(int id) {
        return list(main.getWindow().getDecorView(), id);
    }

    private RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // measure(0, 0) is UNSPECIFIED in both directions. Laying the list out at 1000 by 4000
        // pixels then binds its first rows, so getChildAt finds them even when the list is off
        // screen.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private String detailTitle() {
        return String.valueOf(((CollapsingToolbarLayout) main.findViewById(R.id.collapsing_toolbar)).getTitle());
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first search for the first view of the given type and, when text is given, the
        // first whose text matches exactly; the text check casts to TextView, so it only suits
        // TextView kinds such as Button.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsPageAndTitleAndBackReturnsHome() throws Exception {
        open(true);
        // A single cold start counts as one opening.
        assertEquals(1, AppStats.getOpenAppCount(main));
        // Items, pages and titles pair by index: my plans goes to page 1, explore to 2, progress
        // to 3, premium to 4 and home to 0.
        int[] items = {R.id.bottom_navigation_my_plans, R.id.bottom_navigation_explore, R.id.bottom_navigation_progress,
                R.id.bottom_navigation_premium, R.id.bottom_navigation_home};
        int[] pages = {1, 2, 3, 4, 0};
        int[] titles = {R.string.bottom_my_plan, R.string.bottom_explore, R.string.bottom_progress, R.string.bottom_go_pro,
                R.string.bottom_home};
        for (int i = 0; i < items.length; i++) {
            tab(items[i]);
            assertEquals(pages[i], page());
            assertEquals(main.getString(titles[i]), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
            // The settings button is expected only on the home page.
            assertEquals(pages[i] == 0, shown(R.id.settings_button));
        }
        tab(R.id.bottom_navigation_explore);
        back();
        assertEquals(0, page());
        // Back from a non-home tab only switches to home: no dialog appears and the activity does
        // not finish.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    // back closes the topmost overlay first, the welcome swallows it, then the tab goes home
    @Test
    public void backClosesOverlaysInTheCodesOrder() throws Exception {
        // The welcome is left on, so it sits under everything opened below.
        open(false);
        tab(R.id.bottom_navigation_explore);
        RecyclerView categories = list(R.id.categoryList);
        categories.getChildAt(0).findViewById(R.id.btnMore).performClick();
        settle(5);
        list(R.id.more_program_recycler).getChildAt(0).performClick();
        settle(5);
        // Three overlays are stacked: the welcome from the first start, more programs, and program
        // detail on top.
        assertTrue(shown(R.id.program_detail_view) && shown(R.id.more_program_view) && shown(R.id.first_launch_view));
        back();
        assertFalse(shown(R.id.program_detail_view));
        assertTrue(shown(R.id.more_program_view));
        back();
        assertFalse(shown(R.id.more_program_view));
        // The page is still explore (2), since the welcome took this back press instead of the
        // tab.
        back();
        assertTrue(shown(R.id.first_launch_view));
        assertEquals(2, page());
    }

    @Test
    public void leavingOffersTheRateDialogUntilRatedThenTheExitAd() throws Exception {
        open(true);
        // Before the app is rated, the first back shows the rate dialog instead of leaving.
        back();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Five stars, then the Rate button.
        find(rate.getWindow().getDecorView(), RatingBar.class, null).setRating(5);
        find(rate.getWindow().getDecorView(), Button.class, "Rate").performClick();
        settle(5);
        assertTrue(AppPrefs.getRated(main));
        // The next started intent opens the store page for this app's own package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());
        // Now rated, so back shows the exit-ad overlay instead of the dialog.
        back();
        assertTrue(shown(R.id.exit_app_view));
        assertFalse(main.isFinishing());
        // A real touch, not performClick, so the tap goes to whatever is on top at the button's
        // position.
        touch(main.findViewById(R.id.button_exit));
        assertTrue(main.isFinishing());
    }

    // a premium user gets no exit ad, the app just closes
    @Test
    public void leavingAsPremiumUserClosesWithoutTheExitAd() throws Exception {
        // Marked as bought before the start, so the app sees a premium user from its first screen.
        BillingProcessor.markBoughtForTest("pro_year");
        open(true);
        // Rated is set so that back skips the rate dialog and goes straight to the exit path.
        AppPrefs.setRated(main, true);
        back();
        assertFalse(shown(R.id.exit_app_view));
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchWelcomesWithGoalsAndRecommendationsAndSchedulesTheSale() throws Exception {
        open(false);
        assertTrue(shown(R.id.first_launch_view));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm sale = alarms.getNextScheduledAlarm();
        assertEquals("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_SALE_OFF", shadowOf(sale.operation).getSavedIntent().getAction());
        // The sale alarm is expected about an hour out: 3600000 ms after now, give or take a
        // minute.
        assertTrue(Math.abs(sale.triggerAtTime - System.currentTimeMillis() - 3600000L) < 60000L);
        assertTrue(tap(main, R.id.button_beginner));
        // Choosing beginner fills the recommendation list with three programs.
        assertEquals(3, list(R.id.recommend_list).getAdapter().getItemCount());
        assertTrue(tap(main, R.id.button_close));
        assertFalse(AppPrefs.isFirstLaunch(main));
        assertFalse(shown(R.id.first_launch_view));
    }

    @Test
    public void homeListsSavedProgramsPlansAndTotals() throws Exception {
        // The welcome is off for this first start, which only supplies a context for writing the
        // saved data.
        AppPrefs.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        ActivityController<MainActivity> first = startApp();
        Context ctx = first.get();
        // Programs 1 and 2 become the user's saved programs.
        AppPrefs.setMyProgram(ctx, ExerciseHelper.getProgramsByIds(ctx, Arrays.asList(1, 2)));
        ArrayList<MyPlanEntity> plans = new ArrayList<>();
        plans.add(new MyPlanEntity(1, "Mine", 40, new ArrayList<>(), 0L, false));
        AppPrefs.setMyPlanList(ctx, plans);
        Calendar c = Calendar.getInstance();
        ArrayList<DailyReportEntity> reports = new ArrayList<>();
        // Three reports for today with 10, 0 and 5 minutes and twice as many calories; only the
        // nonzero ones get a workout track. The expected totals are 15 minutes, 30 calories and 2
        // workouts.
        for (int minutes : new int[]{10, 0, 5}) {
            DailyReportEntity report = new DailyReportEntity(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), minutes * 2, minutes);
            if (minutes > 0) report.getWorkoutTrackEntities().add(new WorkoutTrackEntity("", "w", "d", 0L, minutes, minutes * 2, true));
            reports.add(report);
        }
        AppPrefs.setDailyReport(ctx, reports);
        // The first activity is stopped and a new one launched, so the home screen reads the
        // stored data when it starts.
        first.pause().stop();
        keep(launch(MainActivity.class, new Intent(ctx, MainActivity.class)));
        assertEquals(2, list(R.id.workoutList).getAdapter().getItemCount());
        assertEquals(1, list(R.id.planList).getAdapter().getItemCount());
        assertEquals("15", ((TextView) main.findViewById(R.id.minutesText)).getText().toString());
        assertEquals("30", ((TextView) main.findViewById(R.id.caloriesText)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.workoutCount)).getText().toString());
        assertTrue(main.findViewById(R.id.reportCard).isEnabled());
        assertTrue(shown(R.id.bannerImage));
        // Start plan is expected to lead to explore (page 2), and the banner to premium (page 4).
        main.findViewById(R.id.startPlanBtn).performClick();
        settle(5);
        assertEquals(2, page());
        tab(R.id.bottom_navigation_home);
        main.findViewById(R.id.bannerImage).performClick();
        settle(5);
        assertEquals(4, page());
    }

    @Test
    public void exploreShowsTheHotCarouselWithAdAndTheCategories() throws Exception {
        open(true);
        tab(R.id.bottom_navigation_explore);
        ViewPager hot = main.findViewById(R.id.hotPager);
        // A free user gets four pages: two program pages plus the premium item at 1 and the ad at
        // 2, compared with two pages in the premium test below.
        assertEquals(4, hot.getAdapter().getCount());
        HotPagerWorkoutAdapter pages = (HotPagerWorkoutAdapter) hot.getAdapter();
        assertFalse(pages.getPage(2) instanceof HotExploreView);
        View ad = pages.getPage(2);
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.native_banner2_ad_title)).getText().toString()); // the advertiser
        assertEquals("Sponsored", ((TextView) ad.findViewById(R.id.native_banner2_ad_sponsored_label)).getText().toString());
        RecyclerView categories = list(R.id.categoryList);
        // Two categories; the first row shows 2 of its programs, while the more list opened from
        // it later shows 3, and only that first row has a visible More button.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals(2, list(categories.getChildAt(0), R.id.program_list).getAdapter().getItemCount());
        assertTrue(categories.getChildAt(0).findViewById(R.id.btnMore).getVisibility() == View.VISIBLE);
        assertTrue(categories.getChildAt(1).findViewById(R.id.btnMore).getVisibility() == View.GONE);
        // 20 settle rounds pass 4 s of looper time, and the carousel is expected to move on by
        // exactly one page, wrapping from 3 to 0.
        int before = hot.getCurrentItem();
        settle(20);
        assertEquals((before + 1) % 4, hot.getCurrentItem());
        // the premium item leads to the premium page
        pages.getPage(1).findViewById(R.id.cover_image).performClick();
        settle(5);
        assertEquals(4, page());
    }

    // a premium user gets neither the carousel's premium item and ad page nor the sale banner
    @Test
    public void premiumUsersCarouselLeavesOutThePremiumItemAndTheAd() throws Exception {
        BillingProcessor.markBoughtForTest("pro_year");
        open(true);
        tab(R.id.bottom_navigation_explore);
        ViewPager hot = main.findViewById(R.id.hotPager);
        HotPagerWorkoutAdapter pages = (HotPagerWorkoutAdapter) hot.getAdapter();
        // With the premium item and the ad gone, only the two program pages remain.
        assertEquals(2, pages.getCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(pages.getPage(i) instanceof HotExploreView);
            // Clicking each cover opens that program's detail on explore (page 2).
            pages.getPage(i).findViewById(R.id.cover_image).performClick();
            settle(5);
        }
        assertEquals(2, page());
        assertTrue(shown(R.id.program_detail_view));
        assertFalse(shown(R.id.bannerImage));
    }

    @Test
    public void moreOnACategoryListsAllItsProgramsUntilClosed() throws Exception {
        open(true);
        tab(R.id.bottom_navigation_explore);
        list(R.id.categoryList).getChildAt(0).findViewById(R.id.btnMore).performClick();
        settle(5);
        assertTrue(shown(R.id.more_program_view));
        assertEquals("Beginner friendly", ((Toolbar) main.findViewById(R.id.morePrgToolbar)).getTitle().toString());
        assertEquals(3, list(R.id.more_program_recycler).getAdapter().getItemCount());
        back();
        assertFalse(shown(R.id.more_program_view));
        assertEquals(2, page());
    }

    @Test
    public void focusEntryOffersItsLevelsAndALevelOpensItsProgram() throws Exception {
        open(true);
        tab(R.id.bottom_navigation_my_plans);
        // The first focus entry opens a level dialog: level 1 has no lock, level 2 shows a lock,
        // and clicking level 2 still opens Morning Flow.
        list(R.id.focusList).getChildAt(0).performClick();
        settle(5);
        Dialog levels = ShadowDialog.getLatestDialog();
        assertTrue(levels.isShowing());
        assertEquals(View.GONE, levels.findViewById(R.id.img_lock_1).getVisibility());
        assertEquals(View.VISIBLE, levels.findViewById(R.id.img_lock_2).getVisibility());
        levels.findViewById(R.id.card_level_2).performClick();
        settle(5);
        assertFalse(levels.isShowing());
        assertTrue(shown(R.id.program_detail_view));
        assertEquals("Morning Flow", detailTitle());
    }

    // a single focus entry leaves no room for the ad row after it: the entry shows alone
    @Test
    public void aSingleFocusEntryShowsAloneWithoutTheAdRow() throws Exception {
        open(true);
        // The cached response list is edited in place, so the cut reaches the adapter after
        // notifyDataSetChanged; newProcess before the next test drops this manager.
        List<FocusEntity> focus = ProgramManager.getInstance(main).getResponse().getFocusResponse();
        // Keeps only the first focus entry.
        focus.subList(1, focus.size()).clear();
        tab(R.id.bottom_navigation_my_plans);
        list(R.id.focusList).getAdapter().notifyDataSetChanged();
        RecyclerView list = list(R.id.focusList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Flexibility", ((TextView) list.getChildAt(0).findViewById(R.id.name_txt)).getText().toString());
    }

    // a level card beyond the entry's programs shows the error message and opens nothing
    @Test
    public void focusLevelWithoutAProgramShowsTheErrorMessage() throws Exception {
        open(true);
        List<Integer> programs = ProgramManager.getInstance(main).getResponse().getFocusResponse().get(0).getPrograms();
        // The entry's programs list is changed in place; the finally block puts the removed id
        // back because the list belongs to the shared manager.
        Integer removed = programs.remove(0);
        try {
            tab(R.id.bottom_navigation_my_plans);
            list(R.id.focusList).getChildAt(0).performClick();
            settle(5);
            Dialog levels = ShadowDialog.getLatestDialog();
            // With the first id removed, the dialog hides level 1's row, and level 3 has no
            // program left to open.
            assertEquals(View.GONE, levels.findViewById(R.id.layout_level_1).getVisibility());
            levels.findViewById(R.id.card_level_3).performClick();
            settle(5);
            assertEquals(main.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
            assertFalse(shown(R.id.program_detail_view));
        } finally {
            programs.add(0, removed);
        }
    }

    // more apps, and its filter: the app's own package and disabled apps are left out
    @Test
    public void moreAppsListsFeaturedAndOtherAppsAndOpensTheStore() throws Exception {
        open(true);
        tab(R.id.bottom_navigation_progress);
        RecyclerView top = list(R.id.topAppsList);
        RecyclerView others = list(R.id.bottomAppsList);
        // Both lists hold one app. The more and empty labels show, while the title used when
        // fetching fails stays hidden.
        assertEquals(1, top.getAdapter().getItemCount());
        assertEquals(1, others.getAdapter().getItemCount());
        assertTrue(shown(R.id.moreLabel) && shown(R.id.emptyLabel));
        assertFalse(shown(R.id.moreTitle));
        // No settle is needed between clicks, since the started intent is recorded at once.
        top.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.stretching", shadowOf(main).getNextStartedActivity().getDataString());
        others.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.meditation", shadowOf(main).getNextStartedActivity().getDataString());
    }

    // the list can't be fetched
    @Test
    public void moreAppsShowsItsMessageWhenTheListCannotBeFetched() throws Exception {
        SplashActivity splash = launchSplash().get();
        tap(splash, R.id.skipButton);
        tap(splash, R.id.finishButton);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The server is stopped after the splash but before the main screen starts, so the main
        // screen's fetches fail.
        BackendServer.stop();
        keep(launch(MainActivity.class, next));
        tab(R.id.bottom_navigation_progress);
        assertTrue(shown(R.id.moreTitle));
        // The ad container is expected to be GONE in this case too.
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
    }
}
