/*
 * Starts the launcher splash under Robolectric against the local BackendServer. The tests cover
 * first-run onboarding, catalogue storage, the update prompt, daily report rollover, the failure
 * dialogs and the two APIs' retry interceptors. press taps through a window's decor view, so it
 * works on the splash and on its dialogs alike. opened reads the next started intent to see where
 * the splash went. splashWithUpdate edits the fetched update data in ProgramManager before
 * finishing onboarding, so the splash meets the changed values when Finish is tapped.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.updateversion.UpdateVersionResponse;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;
import com.evvavo.asana.yogaposes.meditation.view.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** The start of the app, from the launcher's splash (with onboarding and update prompt) to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    private static Intent opened(SplashActivity splash) {
        // Null when the splash has started nothing yet.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertOpensMainScreen(SplashActivity splash) {
        Intent next = opened(splash);
        assertNotNull("the main screen opens", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the main screen.
        assertTrue(splash.isFinishing());
    }

    /** Taps a view the user sees; what follows needs no network, so a short settle will do. */
    private static void press(Window window, int id) throws Exception {
        // Searching the given window's decor view reaches dialog buttons as well as the
        // activity's.
        View view = window.getDecorView().findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        settle(4);
    }

    /** Goes through the first-run onboarding as a user does: Skip, then Finish. */
    private static void skipOnboarding(SplashActivity splash) throws Exception {
        press(splash.getWindow(), R.id.skipButton);
        press(splash.getWindow(), R.id.finishButton);
    }

    /** Splash started with the payload served as it is, but with the update version the splash will check changed. */
    private static SplashActivity splashWithUpdate(int version, boolean showDialog) throws Exception {
        SplashActivity splash = launchSplash().get();
        UpdateVersionResponse update = ProgramManager.getInstance(splash).getResponse().getUpdateVersion();
        // Both changes go into the shared manager's response after launch but before Finish.
        update.setCurrentVersion(version);
        update.setShowDialog(showDialog);
        skipOnboarding(splash);
        return splash;
    }

    @Test
    public void coldStartStoresCatalogueAndOpensMainScreen() throws Exception {
        SplashActivity splash = launchSplash().get();
        assertNull("waits for the onboarding", opened(splash));
        skipOnboarding(splash);
        assertOpensMainScreen(splash);
        assertNull(ShadowDialog.getLatestDialog());
        // Seven programs are stored from the fetched payload, and index 1 is of type "program".
        assertEquals(7, AppPrefs.getDataTemp(splash).getProgramList().size());
        assertEquals("program", ProgramManager.getInstance(splash).getPrograms().get(1).getProgramType());
    }

    @Test
    public void onboardingNextSkipFinish() throws Exception {
        SplashActivity splash = launchSplash().get();
        ViewPager pager = splash.findViewById(R.id.view_pager);
        assertTrue(splash.findViewById(R.id.onboarding_view).isShown());
        assertFalse(splash.findViewById(R.id.finishButton).isShown());
        // Next moves to page 1, and Skip jumps straight to page 2, the last.
        press(splash.getWindow(), R.id.nextButton);
        assertEquals(1, pager.getCurrentItem());
        press(splash.getWindow(), R.id.skipButton);
        assertEquals(2, pager.getCurrentItem());
        // On the last page, Skip, Next and the indicator are hidden and Finish is shown.
        assertFalse(splash.findViewById(R.id.skipButton).isShown());
        assertFalse(splash.findViewById(R.id.nextButton).isShown());
        assertFalse(splash.findViewById(R.id.pageIndicatorView).isShown());
        assertNull("loading is done, but Finish is not tapped yet", opened(splash));
        press(splash.getWindow(), R.id.finishButton);
        assertOpensMainScreen(splash);
    }

    @Test
    public void updatePromptUpdateOpensStoreLaterOpensMainScreen() throws Exception {
        // Version 32 with showDialog prompts; the next test shows that 31, or 32 without
        // showDialog, does not.
        SplashActivity splash = splashWithUpdate(32, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("A new version is available.", ((TextView) dialog.findViewById(R.id.update_message)).getText().toString());
        assertNull(opened(splash));
        // Later goes on to the main screen.
        press(dialog.getWindow(), R.id.btn_update_later);
        assertOpensMainScreen(splash);

        // On a fresh splash, Update starts the store page and finishes the splash without opening
        // the main screen.
        splash = splashWithUpdate(32, true);
        press(ShadowDialog.getLatestDialog().getWindow(), R.id.btn_update);
        Intent store = opened(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        assertTrue(splash.isFinishing());

        // a forced update can only be taken: Later is gone, Update stays
        ProgramManager.getInstance(splash).getResponse().getUpdateVersion().setForceUpdate(true);
        // With forceUpdate set, the prompt hides Later and keeps Update.
        splashWithUpdate(32, true);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_update_later).getVisibility());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void updatePromptOnlyForANewerVersionThatAsksForIt() throws Exception {
        // Each pair is {version, showDialog as 1 or 0}: a lower version that asks, then a newer
        // version that does not ask.
        for (int[] c : new int[][] {{31, 1}, {32, 0}}) {
            // Cleared so a dialog from the previous round cannot satisfy the null check.
            ShadowDialog.reset();
            SplashActivity splash = splashWithUpdate(c[0], c[1] == 1);
            assertNull("version " + c[0], ShadowDialog.getLatestDialog());
            assertOpensMainScreen(splash);
        }
    }

    @Test
    public void dailyReportsRollOverAcrossMonthEnd() throws Exception {
        Calendar today = Calendar.getInstance();
        SplashActivity splash = launchSplash().get();
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(splash);
        // A first launch with no reports stores a single report for today.
        assertEquals("an empty store gets today", 1, reports.size());
        assertDay(today, reports.get(0));

        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        // Two days before this month's first: on the fifth, that leaves the stored day, the
        // month's last day and days one to five, 5 + 2 = 7 reports.
        last.add(Calendar.DAY_OF_MONTH, -2);
        reports.clear();
        reports.add(new DailyReportEntity(last.get(Calendar.DAY_OF_MONTH), last.get(Calendar.MONTH) + 1, last.get(Calendar.YEAR), 12.5F, 20));
        AppPrefs.setDailyReport(splash, reports);
        launchSplash();
        reports = AppPrefs.getDailyReport(splash);
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + 2, reports.size());
        // The stored report keeps its 20 minutes; every added day starts at zero.
        assertEquals(20, reports.get(0).getMinutes());
        for (int i = 1; i < reports.size(); i++) {
            last.add(Calendar.DAY_OF_MONTH, 1);
            assertDay(last, reports.get(i));
            assertEquals(0, reports.get(i).getMinutes());
        }
        launchSplash();
        // Another launch on the same day adds no report.
        assertEquals("nothing more the same day", today.get(Calendar.DAY_OF_MONTH) + 2, AppPrefs.getDailyReport(splash).size());
    }

    private static void assertDay(Calendar day, DailyReportEntity report) {
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.YEAR),
                report.getDay() + "/" + report.getMonth() + "/" + report.getYear());
    }

    @Test
    public void failedFetchShowsStatusAndOkClosesTheApp() throws Exception {
        // With the backend down, the fetch fails and a StatusDialog with the server error replaces
        // the main screen.
        BackendServer.stop();
        SplashActivity splash = launchSplash().get();
        skipOnboarding(splash);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StatusDialog && dialog.isShowing());
        assertEquals(splash.getString(R.string.status_server_error), ((TextView) dialog.findViewById(R.id.status_message)).getText().toString());
        // OK finishes the splash and starts nothing.
        press(dialog.getWindow(), R.id.btn_status_ok);
        assertTrue(splash.isFinishing());
        assertNull(opened(splash));

        // offline, with the backend up again, nothing cached: a new start has no payload either
        newProcess();
        BackendServer.start(BackendServer.PORT);
        // No active network makes the splash report offline, not a server error, even with the
        // backend back up.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = launchSplash().get();
        skipOnboarding(splash);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.status_offline), ((TextView) dialog.findViewById(R.id.status_message)).getText().toString());
    }

    /** A refused first answer (503) of either API is closed before the retry to the secondary host, whose answer is kept. */
    @Test
    public void apiRetryClosesTheRefusedAnswer() throws Exception {
        launchSplash();
        // The private nested interceptors are loaded by name through reflection, so renaming or
        // moving them breaks this test.
        for (String name : new String[]{"StartApi$StartApiProvider$StartRetryInterceptor", "ExerciseApi$ExerciseApiProvider$ExerciseRetryInterceptor"}) {
            Constructor<?> make = Class.forName("com.evvavo.asana.yogaposes.meditation.api." + name).getDeclaredConstructor();
            make.setAccessible(true);
            boolean[] closed = {false};
            // The 503 body reads from an empty buffer and records whether it was closed.
            BufferedSource refused = Okio.buffer(new ForwardingSource(new Buffer()) {
                @Override
                public void close() {
                    closed[0] = true;
                }
            });
            Request first = new Request.Builder().url("http://127.0.0.1:" + BackendServer.PORT + "/api/start").build();
            List<Request> sent = new ArrayList<>();
            // The proxy answers request() with the first request. Any other call, such as proceed,
            // records its request and answers 503 the first time and 200 after.
            Interceptor.Chain chain = (Interceptor.Chain) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Interceptor.Chain.class}, (proxy, method, args) -> {
                if (method.getName().equals("request")) return first;
                Request request = (Request) args[0];
                sent.add(request);
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(sent.size() == 1 ? 503 : 200).message("")
                        .body(ResponseBody.create(null, 0, sent.size() == 1 ? refused : new Buffer())).build();
            });
            // The interceptor returns the second, 200 answer after exactly two sends and has
            // closed the refused body.
            assertEquals(200, ((Interceptor) make.newInstance()).intercept(chain).code());
            assertEquals(2, sent.size());
            assertTrue(name, closed[0]);
        }
    }
}
