/*
 * Drives the whole app under Robolectric to check the premium page and purchases, the practice and
 * sale-off reminder alarms and their notifications, push messages, the boot and connectivity
 * receivers, and the ad policy. Each test starts the app through the AppTestBase helpers
 * (startApp, launch, tap, settle). It then acts as the system through shadows of AlarmManager,
 * NotificationManager, ConnectivityManager and dialogs, and reads back what the app did.
 * BillingProcessor and RewardedVideoAd expose static test hooks that make the store report a
 * purchase or an ad count as watched. The AdManager singleton's last-shown time is rewritten by
 * reflection to step past the interstitial delay.
 */
package com.evvavo.asana.yogaposes.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evvavo.asana.yogaposes.meditation.activity.MainActivity;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.receiver.AlarmReceiver;
import com.evvavo.asana.yogaposes.meditation.receiver.BootReceiver;
import com.evvavo.asana.yogaposes.meditation.service.MessagingService;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.PurchaseSuscessfulDialog;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.ProgramDetailView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The premium page and purchases, practice and sale-off reminders, push messages, the boot and
 * network receivers, and the ad policy.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumNotifyTest extends AppTestBase {
    /**
     * Actions matched against the saved intents of scheduled alarms. They must equal the actions
     * the app's scheduler uses, or alarm() finds nothing to fire.
     */
    private static final String PRACTICE = "com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE";
    private static final String SALE_OFF = "com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_SALE_OFF";

    /**
     * Application context used for every system-service lookup, so alarms and notifications are
     * read at app level rather than through one activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The bought set and the watched flag are static, so a purchase or watched ad from one test
     * would carry into the next without this reset.
     */
    @After
    public void resetTestHooks() {
        BillingProcessor.clearBoughtForTest();
        RewardedVideoAd.setWatchedForTest(false);
    }

    /**
     * The controller from startApp is dropped, so the activity is never paused or destroyed here.
     */
    private MainActivity start() throws Exception {
        return startApp().get();
    }

    /** A user past the first launch: a goal picked and the welcome closed. */
    private MainActivity returningUser() throws Exception {
        MainActivity main = start();
        tap(main, R.id.button_beginner);
        assertTrue(tap(main, R.id.button_close));
        return main;
    }

    /** The last interstitial (the splash's) was shown this long ago. */
    private static void lastInterstitialAgo(long millis) throws Exception {
        Field field = AdManager.class.getDeclaredField("lastShownTime");
        field.setAccessible(true);
        field.set(AdManager.getInstance(), System.currentTimeMillis() - millis);
    }

    /** Taps a notification: the splash opens with its intent and hands on to the main screen. */
    private MainActivity tapNotification(Notification notification) throws Exception {
        SplashActivity splash = launch(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).get();
        return launch(MainActivity.class, shadowOf(splash).getNextStartedActivity()).get();
    }

    /**
     * Shadow of the app's AlarmManager; scheduled alarms stay listed here until cancelled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent carries the given action, or null.
     * When several match, such as one per practice day, only the first in the shadow's list is
     * returned.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    /**
     * Shadow of the NotificationManager that holds every notification still posted.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Needs a notification built with a custom RemoteViews content view. The view is inflated into
     * a throwaway FrameLayout parent, and the TextView with the given id is read from it.
     */
    private String text(Notification notification, int id) {
        View view = notification.contentView.apply(app, new FrameLayout(app));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Installs a Wi-Fi NetworkInfo, connected or disconnected, as the active network that the
     * app's checks read. No broadcast is sent here; tests send CONNECTIVITY_ACTION themselves.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online));
    }

    /** Creating a plan leads a free user through the restore dialog to the premium page, which offers both
     *  subscriptions; with the store unpaid a purchase unlocks nothing. */
    @Test
    public void premiumPageOffersSubscriptions() throws Exception {
        // A free user tapping the empty plan card gets the restore dialog first. Closing it lands
        // on the premium tab.
        MainActivity main = returningUser();
        assertTrue(tap(main, R.id.emptyPlanCard));
        Dialog restore = ShadowDialog.getLatestDialog();
        assertTrue(restore instanceof RestorePurchaseDialog && restore.isShowing());
        restore.findViewById(R.id.btn_close).performClick();
        settle();
        assertEquals(R.id.bottom_navigation_premium, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        View month = main.findViewById(R.id.premium_month_button);
        View year = main.findViewById(R.id.premium_year_button);
        assertTrue(month.isShown() && month.isEnabled() && year.isShown() && year.isEnabled());
        // No product is marked bought, so the year purchase changes nothing: ads stay on, no
        // success dialog shows, and the buttons stay visible.
        tap(main, R.id.premium_year_button);
        assertFalse(AdManager.getInstance().isDisabled());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PurchaseSuscessfulDialog);
        assertTrue(year.isShown());
    }

    /** A purchase the store reports bought unlocks premium through the app's own code. */
    @Test
    public void purchaseTheStoreReportsBoughtUnlocksPremium() throws Exception {
        // Counts are taken before the purchase so the assertions below can check that each list
        // drops exactly one entry once premium is on.
        MainActivity main = start();
        int hotPages = ((ViewPager) main.findViewById(R.id.hotPager)).getAdapter().getCount();
        int focusRows = ((RecyclerView) main.findViewById(R.id.focusList)).getAdapter().getItemCount();
        tap(main, R.id.bottom_navigation_premium);
        // The hook must be set before the button tap so the purchase flow finds pro_month owned.
        BillingProcessor.markBoughtForTest("pro_month");
        tap(main, R.id.premium_month_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseSuscessfulDialog && dialog.isShowing());
        assertTrue(AdManager.getInstance().isDisabled());
        assertTrue(main.findViewById(R.id.premium_status_text).isShown());
        assertFalse(main.findViewById(R.id.premium_year_button).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.bannerImage).getVisibility());
        assertEquals(hotPages - 1, ((ViewPager) main.findViewById(R.id.hotPager)).getAdapter().getCount());
        assertEquals(focusRows - 1, ((RecyclerView) main.findViewById(R.id.focusList)).getAdapter().getItemCount());
    }

    /** A purchase asked for before billing is set up is ignored; the set-up then restores what is owned. */
    @Test
    public void purchaseIgnoredBeforeBillingReadyThenOwnedRestored() throws Exception {
        // Skip and finish carry the splash through to its start of the main screen, which is
        // launched below.
        SplashActivity splash = launchSplash().get();
        tap(splash, R.id.skipButton);
        tap(splash, R.id.finishButton);
        // The AsyncTask executor is swapped for a paused one before MainActivity is launched, so
        // the billing set-up the test holds back cannot finish yet. Swapping it after the launch
        // would let the set-up run first.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        BillingProcessor.markBoughtForTest("pro_year");
        ActivityController<MainActivity> main = launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        // Posted while set-up is still queued, so the purchase request finds billing not ready.
        // The assertions below show it is dropped: no dialog, and ads still on.
        EventBus.getDefault().post(new EventBusEntity("on_purchase", "pro_year"));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(AdManager.getInstance().isDisabled());
        // Running the queued work completes the set-up. It sees pro_year owned and turns premium
        // on, with no success dialog, since no purchase was made.
        background.runAll();
        settle();
        assertTrue(AdManager.getInstance().isDisabled());
        assertTrue(AppPrefs.isPremiumUser(app));
        assertEquals(View.GONE, main.get().findViewById(R.id.bannerImage).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A program's practice alarm posts its reminder; the tap opens that program's detail. */
    @Test
    public void practiceReminderOpensProgram() throws Exception {
        returningUser();
        // Program 4 is the one titled "Quick Stretch", as the detail title check below shows. Its
        // first day gets a reminder one minute ahead, so the scheduler sets a future alarm that
        // the shadow can fire.
        ProgramEntity program = ExerciseHelper.getProgramById(app, 4);
        WorkoutDayEntity day = program.getDetailWorkoutEntity().getWorkoutList().get(0);
        day.setReminderEnable(true);
        day.setReminderDate(System.currentTimeMillis() + 60000L);
        AlarmScheduler.scheduleProgramAlarms(app, program);
        alarms().fireAlarm(alarm(PRACTICE));
        settle();
        // a later reminder for another program, while the first is still shown
        new AlarmReceiver().onReceive(app, new Intent(PRACTICE).putExtra("practice_program_id", 1));
        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(2, posted.size());
        // Picks program 4's reminder out of the two by its content text.
        Notification first = posted.stream().filter(n -> text(n, R.id.notification_content).equals("Quick Stretch")).findFirst().get();
        assertEquals(app.getString(R.string.default_notification_channel_id), first.getChannelId());
        assertEquals(app.getString(R.string.notification_practice_title), text(first, R.id.notification_title));
        ProgramDetailView detail = tapNotification(first).findViewById(R.id.program_detail_view);
        assertTrue(detail.isDisplayed());
        assertEquals("Quick Stretch", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
    }

    /** The sale-off alarm set on first launch posts the promotion; its tap opens the my-plans tab. */
    @Test
    public void saleOffNotificationOpensMyPlans() throws Exception {
        returningUser();
        // The sale-off alarm was set by the first launch inside returningUser, so nothing is
        // scheduled here.
        alarms().fireAlarm(alarm(SALE_OFF));
        settle(2);
        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Promotion for Beginners", text(posted.get(0), R.id.notification_title));
        MainActivity main = tapNotification(posted.get(0));
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.bottom_navigation_my_plans, navigation.getSelectedItemId());
        assertEquals(app.getString(R.string.bottom_my_plan), ((TextView) main.findViewById(R.id.title_text)).getText().toString());
    }

    /** Premium users get no sale-off promotion. */
    @Test
    public void noSaleOffForPremium() throws Exception {
        // Marked before start, so billing set-up at launch already finds the year plan owned and
        // disables ads.
        BillingProcessor.markBoughtForTest("pro_year");
        start();
        assertTrue(AdManager.getInstance().isDisabled());
        alarms().fireAlarm(alarm(SALE_OFF));
        settle(2);
        // The alarm still fires, but for a premium user the app posts nothing.
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    /** A push posts its title and text; its tap is logged at the splash. With an image and a link, both are used. */
    @Test
    public void pushMessagePostsNotification() throws Exception {
        // The extras mimic a data message; the service reads title, content and message_name
        // straight from the start intent.
        Intent push = new Intent().putExtra("title", "Stretch today").putExtra("content", "New poses").putExtra("message_name", "spring");
        Robolectric.buildService(MessagingService.class, push).create().startCommand(0, 1);
        // Both pushes in this test use notification id 103, so the second replaces the first.
        Notification notification = notifications().getNotification(103);
        assertEquals("Stretch today", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New poses", notification.extras.getString(Notification.EXTRA_TEXT));
        // Clearing the log before the app starts means only lines written after this point are
        // searched below.
        ShadowLog.clear();
        returningUser();
        tapNotification(notification);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Any one FirebaseAnalytics line must carry both the click event name and this push's
            // message_name.
            logged |= item.msg.contains("notification_fcm_clicked") && item.msg.contains("spring");
        }
        assertTrue(logged);

        Robolectric.setupContentProvider(PicassoProvider.class); // what the platform does for Picasso's manifest entry
        // The image and link extras are added to the same intent, so title and content stay the
        // same.
        push.putExtra("imageUrl", "http://127.0.0.1:28080/media/banner.png").putExtra("url", "http://127.0.0.1:28080/");
        Robolectric.buildService(MessagingService.class, push).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle(); // the image load starts on the main thread
        System.gc(); // Picasso holds its target only weakly
        settle();
        notification = notifications().getNotification(103);
        // A picture extra means the image was loaded and shown in the expanded style. The view
        // action means the tap opens the link instead of the splash.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(Intent.ACTION_VIEW, shadowOf(notification.contentIntent).getSavedIntent().getAction());
    }

    /** After a reboot the boot receiver, enabled by the app, sets the plans' and the sale-off alarms again. */
    @Test
    public void bootReArmsAlarms() throws Exception {
        start();
        // The app enables the boot receiver itself; it is checked here because a disabled
        // component would never get the broadcast.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        ArrayList<MyPlanEntity> plans = new ArrayList<>();
        // A saved plan with id 7 is what the boot receiver must re-arm.
        plans.add(new MyPlanEntity(7, "Evening", 10, new ArrayList<>(), System.currentTimeMillis(), true));
        AppPrefs.setMyPlanList(app, plans);
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Every alarm is cancelled first, so any alarm found afterwards can only have come from
        // the boot receiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) manager.cancel(alarm.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(2);
        ShadowAlarmManager.ScheduledAlarm practice = alarm(PRACTICE);
        assertEquals(7, shadowOf(practice.operation).getSavedIntent().getIntExtra("practice_program_id", 0));
        // A re-armed plan alarm repeats daily instead of firing once.
        assertEquals(AlarmManager.INTERVAL_DAY, practice.interval);
        assertNotNull(alarm(SALE_OFF));
    }

    /** When the network comes back the main screen hands billing to the premium page again; not while offline. */
    @Test
    public void networkBackHandsBillingOn() throws Exception {
        start();
        Handoffs handoffs = new Handoffs();
        EventBus.getDefault().register(handoffs);
        // Going offline must hand nothing on. Only the later online broadcast should produce a
        // handoff.
        setOnline(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(2);
        assertTrue(handoffs.processors.isEmpty());
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(2);
        assertFalse(handoffs.processors.isEmpty());
        assertTrue(handoffs.processors.get(0).d());
    }

    public static class Handoffs {
        final List<BillingProcessor> processors = new ArrayList<>();

        @Subscribe
        public void on(EventBusEntity event) {
            // Keeps the BillingProcessor carried by each "on_setup_purchase" event, in arrival
            // order; other commands are ignored.
            if ("on_setup_purchase".equals(event.getCommand())) processors.add(event.getBillingProcessor());
        }
    }

    /** Online and not premium, an interstitial loads behind the loading view, which goes; its close reports back. */
    @Test
    public void interstitialLoadsBehindTheLoadingViewAndReportsBack() throws Exception {
        MainActivity main = start();
        lastInterstitialAgo(31000L);
        // A one-element array gives the lambda a counter it can change.
        int[] closed = {0};
        // Before settle, the ad is still loading: the callback has not run and the loading view is
        // attached.
        AdManager.getInstance().showInterstitial(main, true, () -> closed[0]++);
        assertEquals(0, closed[0]);
        assertTrue(LoadingView.getInstance(main).getParent() != null);
        settle();
        // After settle, the ad has been shown and closed, and its close ran the callback exactly
        // once.
        assertEquals(1, closed[0]);
        assertFalse(LoadingView.getInstance(main).isShowing());
    }

    /** No interstitial more often than the configured 30 s: the splash's ad starts the delay. */
    @Test
    public void interstitialDelay() throws Exception {
        MainActivity main = start();
        int[] skipped = {0};
        // The splash has just shown an ad, so this call is skipped at once and the callback runs
        // synchronously.
        AdManager.getInstance().showInterstitial(main, true, () -> skipped[0]++);
        assertEquals(1, skipped[0]);
        // 30500 ms is past the 30 s delay, so this second call is not skipped at once and the
        // counter stays 1.
        lastInterstitialAgo(30500L);
        AdManager.getInstance().showInterstitial(main, true, () -> skipped[0]++);
        assertEquals(1, skipped[0]);
        settle();
    }

    /** Offline no ad is loaded or shown: the interstitial is skipped at once, the rewarded one counts as watched. */
    @Test
    public void offlineSkipsAds() throws Exception {
        MainActivity main = start();
        // The last ad is put 31 s back, so only the lack of a network can explain the skip.
        lastInterstitialAgo(31000L);
        setOnline(false);
        int[] skipped = {0};
        AdManager.getInstance().showInterstitial(main, true, () -> skipped[0]++);
        assertEquals(1, skipped[0]);
        RelativeLayout banner = new RelativeLayout(main);
        AdManager.getInstance().showBanner(main, banner);
        // Offline, the native ad load returns nothing at all.
        assertNull(AdManager.getInstance().loadFacebookNative(main, null));
        boolean[] rewarded = {false};
        AdManager.getInstance().showRewardedAd(main, true, new AdManager.RewardCallback() {
            public void onResult(boolean isFinished) { rewarded[0] = isFinished; }
            public void onFinished() { }
        });
        // The rewarded callback runs synchronously with true, so offline users are not blocked
        // from content gated by a rewarded ad.
        assertTrue(rewarded[0]);
        settle();
        // Checked after settle, so a banner loaded late would still have been caught.
        assertEquals(0, banner.getChildCount());
    }
}
