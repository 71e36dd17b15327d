/*
 * Base class for the app's Robolectric tests. Before each test it clears the app's static
 * singletons and starts the local backend server, and after each test it stops the server. The
 * helpers drive the UI as a person would, by clicking or touching views, and each one then moves
 * the main looper forward so network replies and delayed work arrive before the test checks
 * anything. startApp chains these helpers into a full cold start that ends on the main screen.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Shared by the app's tests and the start command: the backend stand-in serves while a test runs, and the
 * app is started the way a user starts it, from the launcher activity on to the main screen.
 */
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        // Singletons are cleared before the server starts, so no client built in an earlier test
        // is still around to talk to the new server.
        newProcess();
        BackendServer.start(BackendServer.PORT);
    }

    /**
     * Each test starts the app as a new process would: under Robolectric the app's singletons (API clients with
     * their HTTP caches, the catalogue read once, ad pacing, overlays holding an earlier activity, the event bus
     * with its subscribers) would otherwise outlive a test.
     */
    static void newProcess() throws Exception {
        String p = "com.evvavo.asana.yogaposes.meditation.";
        // Each pair is a class name and the static field that holds its instance; the field is set
        // to null so nothing from an earlier test can be reached through it.
        String[][] singletons = {
                {p + "config.ProgramManager", "instance"}, {p + "config.RemoteConfigManager", "instance"},
                {p + "controller.AdManager", "instance"}, {p + "util.AnalyticsLogger", "instance"},
                {p + "api.StartApi$StartApiProvider", "instance"}, {p + "api.ExerciseApi$ExerciseApiProvider", "instance"},
                {p + "api.MoreAppApi$MoreAppApiProvider", "instance"}, {p + "view.viewgroup.LoadingView", "instance"},
                {p + "view.viewgroup.PremiumSaleOffView", "instance"}, {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] singleton : singletons) {
            // A renamed class or field makes Class.forName or getDeclaredField throw here, which
            // fails the test at setup instead of keeping the old instance.
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            // setAccessible lets the write go through even when the field is private.
            field.setAccessible(true);
            // A null target object selects the static field.
            field.set(null, null);
        }
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** Lets the app run: network replies on their threads, then the main looper with its delayed work. */
    public static void settle() throws InterruptedException {
        // 30 rounds of a 50 ms real sleep plus 200 ms of looper time: about 1.5 s of wall time and
        // 6 s of main-thread time.
        settle(30);
    }

    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // The real sleep lets background threads such as HTTP calls finish and post their
            // results; idleFor then runs those posts and any task due within the next 200 ms of
            // the paused looper's clock.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    /** Starts an activity from an intent and lets it settle. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the window has views in
        // place before the test looks for them.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }

    /** Starts the launcher activity as the system would. */
    public static ActivityController<SplashActivity> launchSplash() throws Exception {
        // The intent comes from the package manager's launcher entry rather than being built by
        // hand, so what starts is whatever the manifest declares as the launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(SplashActivity.class, intent);
    }

    /** Taps a view if it is on screen, then lets the app settle. */
    public static boolean tap(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        // Returns false without clicking when the view is missing or not shown, so callers can try
        // optional steps such as the onboarding buttons.
        if (view == null || !view.isShown()) return false;
        view.performClick();
        settle();
        return true;
    }

    /** A real touch at the middle of a view: the window hands it to whatever is on top at that place. */
    public static void touch(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a view at (40, 100) in the window, 200 wide and 60 high, is touched at (140,
        // 130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN then UP at the same point and time makes a tap with no movement.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // Dispatching from the root rather than to the view lets any overlay covering the view
            // take the touch, as it would on a device.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** A real touch on the back arrow of the toolbar inside a panel. */
    public static void touchUp(View panel) throws Exception {
        Toolbar toolbar = panel.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The toolbar's back button is the ImageButton whose drawable is the navigation icon.
            // The loop does not stop at the first match, so every match is touched.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) touch(child);
        }
    }

    /** Cold start through the splash (and the first-run onboarding) on to the main screen. */
    public static ActivityController<MainActivity> startApp() throws Exception {
        SplashActivity splash = launchSplash().get();
        // Either tap may find its button hidden and do nothing; in every case the splash must have
        // asked for a next activity.
        tap(splash, R.id.skipButton);
        tap(splash, R.id.finishButton);
        // Robolectric records the started intent instead of starting the activity, so the main
        // screen is launched here by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("the splash did not open the main screen");
        return launch(MainActivity.class, next);
    }
}
