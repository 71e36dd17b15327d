/*
 * Drives the main screen under Robolectric to check the progress report and the settings panel.
 * Each test stores daily reports or preferences through AppPrefs, then opens the report from
 * home's card or the settings from their button. Views are tapped with click, which idles the main
 * looper so posted work runs. The test then reads chart entries, list rows, started intents and
 * toasts. The report reads its store again when a tab is selected, which is why showTab writes the
 * new reports before switching tabs. The helpers share the main field, so openReport or
 * openSettings must run before any of them.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.WorkoutTrackEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The progress report and the settings panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportSettingsTest extends AppTestBase {
    /**
     * The test's application is the context for every AppPrefs read and write, so the values land
     * in the same preferences the activity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openReport and openSettings; click(int), chart and the other lookups go through
     * it and fail with a null pointer if neither has run.
     */
    private MainActivity main;

    /** Reports for the last kcal.length days, ending today; today's report holds the given runs. */
    private ArrayList<DailyReportEntity> lastDays(float[] kcal, WorkoutTrackEntity... today) {
        ArrayList<DailyReportEntity> reports = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Steps back kcal.length - 1 days so the last report falls on today; for {10, 0, 5} on the
        // tenth, the reports are for the eighth, ninth and tenth.
        c.add(Calendar.DATE, 1 - kcal.length);
        for (float k : kcal) {
            // Calendar months count from zero, hence the + 1; minutes are always zero here.
            reports.add(new DailyReportEntity(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), k, 0));
            c.add(Calendar.DATE, 1);
        }
        // Runs go only on the last report, today's. With an empty kcal array and at least one run,
        // get(-1) throws.
        for (WorkoutTrackEntity t : today) reports.get(reports.size() - 1).getWorkoutTrackEntities().add(t);
        return reports;
    }

    private static WorkoutTrackEntity run(String date, String name, boolean finished) {
        // Only the date, name and finished flag vary; the program day, start value and the two
        // numbers are the same for every run.
        return new WorkoutTrackEntity(date, name, "Day 1", 0L, 10, 5f, finished);
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        // No zero padding, so the seventh of March gives "7/3/" followed by the year.
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    /** Starts the app with these reports stored and opens the report from home's card. */
    private View openReport(ArrayList<DailyReportEntity> reports, int... savedProgramIds) throws Exception {
        // Written before start so the launched activity reads these reports from the store.
        AppPrefs.setDailyReport(app, reports);
        main = startApp().get();
        ArrayList<ProgramEntity> programs = new ArrayList<>();
        for (int id : savedProgramIds) {
            // Programs are picked by their index in the manager's list. Progress 3 is what the
            // report later shows as "3/" plus the program's workout count.
            ProgramEntity program = ProgramManager.getInstance(main).getPrograms().get(id);
            program.setCurrentProgress(3);
            programs.add(program);
        }
        // Saved after launch; the report shows them when the card is clicked, as the first test's
        // check of programContainer confirms.
        AppPrefs.setMyProgram(app, programs);
        click(R.id.reportCard);
        View report = main.findViewById(R.id.report_view);
        assertEquals(View.VISIBLE, report.getVisibility());
        return report;
    }

    /** Taps a view on screen and runs the main looper one second on, without waiting for the network. */
    private static void click(View view) {
        // Fails rather than clicking a view the user could not see or reach.
        assertTrue(view.isShown());
        view.performClick();
        // Advancing the clock one second runs anything posted with a delay up to that long. Work
        // waiting on a network answer is not awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    private BarChart chart() {
        return main.findViewById(R.id.chart);
    }

    private List<BarEntry> bars() {
        // Only the first data set is read; the charts built here carry their bars in one set.
        return chart().getData().getDataSets().get(0).getEntries();
    }

    private String label(int x) {
        return chart().getXAxis().getLabel(x);
    }

    /** Texts of the rows of a list, in adapter order. */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Walks only the children the RecyclerView has laid out, so a list taller than the screen
        // would lose its lower rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Date header rows are bare TextViews; run rows hold the text inside the view with
            // textId.
            TextView t = row instanceof TextView ? (TextView) row : row.findViewById(textId);
            texts.add(t.getText().toString());
        }
        return texts;
    }

    /** Stores these reports in place of the others and shows the tab, stepping off it first (a selected tab ignores taps). */
    private void showTab(ArrayList<DailyReportEntity> reports, int tab) throws Exception {
        AppPrefs.setDailyReport(app, reports);
        // Steps to Monthly when Daily is the target and to Daily otherwise, so the second click
        // always lands on an unselected tab.
        click(tab == R.id.tabDaily ? R.id.tabMonthly : R.id.tabDaily);
        click(tab);
    }

    private static DailyReportEntity report(int d, int m, int y, float kcal) {
        return new DailyReportEntity(d, m, y, kcal, 0);
    }

    private List<String> labels() {
        List<String> out = new ArrayList<>();
        // Each bar becomes "label=value" with the value cut to an int: a 15.5 bar under 2022 reads
        // "2022=15".
        for (BarEntry e : bars()) out.add(label((int) e.getX()) + "=" + (int) e.getY());
        return out;
    }

    @Test
    public void reportShowsDailyChartProgramsAndHistoryAndBackClosesIt() throws Exception {
        // Three days of kcal with one finished run today, and program index 1 saved with progress
        // 3.
        View report = openReport(lastDays(new float[]{10, 0, 5}, run(today(), "Morning flow", true)), 1);

        Calendar c = Calendar.getInstance();
        assertEquals(3, labels().size());
        assertTrue(labels().get(0).endsWith("=10"));
        // The last bar is today, labelled day/month without the year, and carries 5.
        assertEquals(c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "=5", labels().get(2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.programContainer).getVisibility());
        assertEquals("3/" + ProgramManager.getInstance(main).getPrograms().get(1).getNumberWorkout(), ((TextView) main.findViewById(R.id.tvProgramReportProgress)).getText().toString());
        // Two items: today's date header and its one run.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.workoutTrackList)).getAdapter().getItemCount());
        assertEquals("Test ad", ((TextView) report.findViewById(R.id.native_banner_ad_title)).getText().toString()); // the banner's advertiser
        assertEquals("Sponsored", ((TextView) report.findViewById(R.id.native_banner_ad_sponsored_label)).getText().toString());

        // Back hides the report as INVISIBLE, not GONE, and detaches the history adapter.
        main.onBackPressed();
        settle();
        assertEquals(View.INVISIBLE, report.getVisibility());
        assertNull(((RecyclerView) main.findViewById(R.id.workoutTrackList)).getAdapter());
    }

    // monthly and yearly sums and labels, across a year boundary and an empty year
    @Test
    public void monthlyAndYearlyChartsSumTheirReportsUnderTheirLabels() throws Exception {
        // Opens with one report; the cases below replace the store through showTab.
        openReport(lastDays(new float[]{1}, run(today(), "Morning flow", true)));
        ArrayList<DailyReportEntity> reports = new ArrayList<>();
        reports.add(report(30, 11, 2022, 5.5f));
        reports.add(report(1, 12, 2022, 7));
        reports.add(report(31, 12, 2022, 3));
        reports.add(report(1, 2, 2024, 4));

        showTab(reports, R.id.tabMonthly);
        List<String> months = labels();
        // Every month from 11/2022 to 2/2024 gets a bar, empty or not: 2 + 12 + 2 = 16.
        assertEquals(16, months.size());
        // December sums 7 + 3 = 10, and November's 5.5 shows as 5 because labels() truncates;
        // January 2023 has no report and reads 0.
        assertEquals("[11/2022=5, 12/2022=10, 1/2023=0]", months.subList(0, 3).toString());
        assertEquals("[1/2024=0, 2/2024=4]", months.subList(14, 16).toString());

        showTab(reports, R.id.tabYearly);
        // 2022 sums 5.5 + 7 + 3 = 15.5, shown as 15, and the empty 2023 still gets a bar.
        assertEquals("[2022=15, 2023=0, 2024=4]", labels().toString());
        // The bar holds the untruncated sum.
        assertEquals(15.5f, bars().get(0).getY(), 0f);

        // daily: one bar per report in stored order, labelled by counting back from today
        showTab(reports, R.id.tabDaily);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -3);
        // With four reports, the first is labelled three days back and holds the 5.5, read as 5.
        assertEquals(c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "=5", labels().get(0));
        assertTrue(labels().get(3).endsWith("=4"));
    }

    // more than five bars scroll in a window of five, five or fewer fit the width
    @Test
    public void chartScrollsOnlyPastFiveBars() throws Exception {
        openReport(lastDays(new float[]{1, 2, 3, 4, 5}, run(today(), "Morning flow", true)));
        // Five daily bars fit, so no scroll bar.
        assertFalse(chart().isHorizontalScrollBarEnabled());

        showTab(lastDays(new float[]{1, 2, 3, 4, 5, 6}), R.id.tabDaily);
        assertTrue(chart().isHorizontalScrollBarEnabled());

        ArrayList<DailyReportEntity> sixMonths = new ArrayList<>();
        sixMonths.add(report(1, 1, 2024, 1));
        sixMonths.add(report(1, 6, 2024, 1));
        // Only two reports, but January to June spans six months of bars, so the chart scrolls.
        showTab(sixMonths, R.id.tabMonthly);
        assertTrue(chart().isHorizontalScrollBarEnabled());
        // Moving the second report to May leaves January to May, five bars, which fit again.
        sixMonths.remove(1);
        sixMonths.add(report(1, 5, 2024, 1));
        showTab(sixMonths, R.id.tabMonthly);
        assertFalse(chart().isHorizontalScrollBarEnabled());
    }

    // the history lists runs newest day first, one date header before each day's runs
    @Test
    public void historyGroupsRunsUnderTheirDate() throws Exception {
        // Today's report, the last, gets "Evening" dated "3". The first report, two days back,
        // gets the runs dated "1".
        ArrayList<DailyReportEntity> reports = lastDays(new float[]{10, 0, 5}, run("3", "Evening", false));
        reports.get(0).getWorkoutTrackEntities().add(run("1", "Morning", true));
        reports.get(0).getWorkoutTrackEntities().add(run("1", "Noon", false));
        reports.get(0).getWorkoutTrackEntities().add(run(null, "Late", true)); // no date: no header of its own
        openReport(reports);

        RecyclerView history = main.findViewById(R.id.workoutTrackList);
        List<String> rows = rows(history, R.id.tvWorkoutTrackTime);
        // Header "3", Evening, header "1", Morning, Noon, Late: the newest report comes first, and
        // the dateless run sits under the preceding header.
        assertEquals(6, rows.size());
        assertEquals("3", rows.get(0));
        assertTrue(rows.get(1).endsWith("Evening"));
        assertEquals("1", rows.get(2));
        assertTrue(rows.get(3).endsWith("Morning"));
        assertTrue(rows.get(4).endsWith("Noon"));
        assertTrue(rows.get(5).endsWith("Late"));
        // Children 3 and 4 are Morning (finished) and Noon (not finished).
        ImageView finished = history.getChildAt(3).findViewById(R.id.imgWorkoutTrackStatus);
        ImageView unfinished = history.getChildAt(4).findViewById(R.id.imgWorkoutTrackStatus);
        // getCreatedFromResId tells which drawable resource the status icon was inflated from:
        // green for finished, red for not.
        assertEquals(R.drawable.ic_track_green, shadowOf(finished.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_track_red, shadowOf(unfinished.getDrawable()).getCreatedFromResId());
    }

    private View openSettings() throws Exception {
        main = startApp().get();
        click(R.id.settings_button);
        View settings = main.findViewById(R.id.setting_view);
        assertEquals(View.VISIBLE, settings.getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return settings;
    }

    @Test
    public void settingsSwitchesShowAndStoreMusicAndVoice() throws Exception {
        // Music is turned off before start; voice is left as it is and shows checked.
        AppPrefs.setBackgroundMusicEnabled(app, false);
        View settings = openSettings();
        Switch music = main.findViewById(R.id.firstSwitch);
        Switch voice = main.findViewById(R.id.secondSwitch);
        assertFalse(music.isChecked());
        assertTrue(voice.isChecked());

        // Tapping the row, not the switch, also flips it and stores the new value.
        click(R.id.firstToggleRow);
        assertTrue(music.isChecked());
        assertTrue(AppPrefs.isBackgroundMusicEnabled(app));
        click(voice);
        assertFalse(AppPrefs.isTtsEnabled(app));

        // Releasing a touch on the panel hides it.
        touchUp(settings);
        assertEquals(View.INVISIBLE, settings.getVisibility());
    }

    /** Opens the language picker from the settings and returns its rows. */
    private RecyclerView languages() throws Exception {
        openSettings();
        click(R.id.languageItem);
        // The picker is the latest dialog shown, and its list is found inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.language_list);
    }

    private static RadioButton language(RecyclerView list, int position) {
        // Each language row holds its radio button under rd1.
        return list.getChildAt(position).findViewById(R.id.rd1);
    }

    @Test
    public void choosingAnotherLanguageStoresItAndRestartsFromTheSplash() throws Exception {
        RecyclerView list = languages();
        // Nine languages. With no code stored, the first row is checked.
        assertEquals(9, list.getChildCount());
        assertTrue(language(list, 0).isChecked());
        assertEquals("Français", language(list, 1).getText().toString());
        assertFalse(language(list, 1).isChecked());

        // Picking French (row 1) stores "fr", finishes the main screen and starts the splash with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        click(language(list, 1));
        assertEquals("fr", AppPrefs.getLanguageCode(app));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // the current language is only announced
    @Test
    public void choosingTheCurrentLanguageOnlySaysSo() throws Exception {
        // German sits at row 2, so that row starts checked.
        AppPrefs.setLanguageCode(app, "de");
        RecyclerView list = languages();
        assertTrue(language(list, 2).isChecked());
        click(language(list, 2));
        assertEquals(app.getString(R.string.language_was_set_before), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private Intent tapRow(int id) throws Exception {
        click(id);
        // Null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Rates five stars in the rate dialog. */
    private void rateFiveStars() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are found by position: the first child of its content, whose child 2
        // is the rating bar and child 4 holds the button pressed at index 1. Reordering the dialog
        // layout breaks this.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((RatingBar) root.getChildAt(2)).setRating(5f);
        click(((ViewGroup) root.getChildAt(4)).getChildAt(1));
    }

    @Test
    public void outsideLinksSendTheirIntents() throws Exception {
        openSettings();
        // Each row's intent is taken as it was started, before anything resolves it.
        assertEquals("android.speech.tts.engine.INSTALL_TTS_DATA", tapRow(R.id.ttsInstallItem).getAction());
        assertEquals("market://search?q=text to speech", tapRow(R.id.ttsMarketItem).getDataString());
        assertEquals("com.android.settings.TTS_SETTINGS", tapRow(R.id.ttsSettingsItem).getAction());

        // Share and feedback start a wrapper whose EXTRA_INTENT holds the real intent.
        Intent share = tapRow(R.id.shareItem).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = tapRow(R.id.feedbackItem).getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent picks mail apps through its selector's mailto data and puts the address
        // in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertEquals("support@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertEquals("https://policy.example/privacy.html", tapRow(R.id.privacyItem).getDataString());

        // The first rate tap only opens the rating dialog; five stars then opens the store page
        // and stores the rated flag.
        assertNull(tapRow(R.id.rateItem));
        rateFiveStars();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(AppPrefs.getRated(app));
        // Once rated, the row starts nothing and only shows the rated_before toast.
        assertNull(tapRow(R.id.rateItem));
        assertEquals(app.getString(R.string.rated_before), ShadowToast.getTextOfLatestToast());
    }

    // when nothing handles a link, the rows fall back or say so as coded
    @Test
    public void outsideLinksThatNothingHandlesFallBackOrSaySo() throws Exception {
        openSettings();
        // With activity checks on, a start that nothing resolves throws instead of being recorded,
        // so these rows start nothing.
        shadowOf(app).checkActivities(true);
        assertNull(tapRow(R.id.ttsInstallItem));
        assertNull(tapRow(R.id.ttsSettingsItem));
        assertNull(tapRow(R.id.privacyItem));
        // The privacy row answers that failure with the error_occur toast.
        assertEquals(app.getString(R.string.error_occur), ShadowToast.getTextOfLatestToast());

        // a browser but no store app
        String web = "https://play.google.com/store/apps/";
        for (String page : new String[]{"search?q=text to speech", "details?id=" + app.getPackageName()}) {
            // Only the two web pages get a handler, so the store-scheme intents still resolve to
            // nothing and the rows fall back to these pages.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(web + page)), new ResolveInfo());
        }
        assertEquals(web + "search?q=text to speech", tapRow(R.id.ttsMarketItem).getDataString());
        click(R.id.rateItem);
        rateFiveStars();
        assertEquals(web + "details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }
}
