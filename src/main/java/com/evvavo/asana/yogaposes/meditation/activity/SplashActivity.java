/*
 * Drives the splash screen. onCreate starts the remote config fetch, subscribes to an FCM topic
 * and sets up the onboarding view, whose setup then calls initData. initData loads an
 * interstitial, starts billing, fills gaps in the stored daily reports and sends the start API
 * request. proceedIfReady is the single gate out of the splash: it waits on the readiness flags,
 * then shows either the status dialog or the update check. The update check leads to
 * openMainScreen, which forwards the notification action to MainActivity and may show a
 * full-screen ad first.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.base.BaseActivity;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.api.StartApi;
import com.evvavo.asana.yogaposes.meditation.pojo.updateversion.UpdateVersionResponse;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.view.dialog.StatusDialog;
import com.evvavo.asana.yogaposes.meditation.view.dialog.UpdateDialog;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.OnboardingView;

import java.util.ArrayList;
import java.util.Calendar;

public class SplashActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    private OnboardingView onboardingView;
    BillingProcessor billingProcessor;
    /**
     * These flags are read by proceedIfReady. configLoaded and adsLoaded must both be true before
     * the splash moves on, and onboardingPending is also needed while the onboarding view is
     * showing. showExitDialog chooses the status dialog over the update check.
     */
    boolean configLoaded = false;
    boolean adsLoaded = false;
    boolean onboardingPending = false;
    boolean showExitDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteConfigManager.getInstance().fetchConfig(this);
        setContentView(R.layout.activity_splash);
        // The topic name is the package name, so messages sent to that topic reach every install
        // that subscribed.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName())
                .addOnCompleteListener(new TopicSubscribeListener(this));
        // initOnboarding ends by calling initData, so all background loading starts from here.
        initOnboarding();
    }

    @Override
    public void b() {}

    @Override
    protected void onDestroy() {
        // billingProcessor is only created in initData, so it can still be null here.
        if (billingProcessor != null)
            billingProcessor.g();
        super.onDestroy();
    }

    /**
     * While onboarding is showing, three flags are required instead of two. For example, if config
     * and ads are loaded but onboardingPending is false, the method returns and does nothing until
     * a later call finds all three set.
     */
    final void proceedIfReady() {
        if (onboardingView.isShowing()) {
            if (!onboardingPending || !configLoaded || !adsLoaded) return;
            if (showExitDialog) {
                showExitDialogBox();
            } else {
                checkUpdateThenStart();
            }
            return;
        }
        if (!configLoaded || !adsLoaded) return;
        if (showExitDialog) {
            showExitDialogBox();
        } else {
            checkUpdateThenStart();
        }
    }

    private void checkUpdateThenStart() {
        UpdateVersionResponse update = ProgramManager.getInstance(this)
                .getResponse().getUpdateVersion();
        // For example, with the hard-coded 31, a server currentVersion of 32 with showDialog true
        // opens UpdateDialog. A currentVersion of 31 goes straight to the main screen.
        int appVersion = 31;
        boolean updateAvailable = appVersion < update.getCurrentVersion()
                && update.getShowDialog();
        if (updateAvailable) {
            new UpdateDialog(this, update, new UpdateDialogCallback(this)).show();
        } else {
            openMainScreen();
        }
    }

    final void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        Intent launchIntent = getIntent();
        // For the practice action, the program id and my-plan flag are copied, defaulting to 0 and
        // false when missing. The FCM-click action only logs an analytics event with the message
        // name and leaves MainActivity without an action. The sale-off action is forwarded with no
        // extras.
        if (launchIntent != null && launchIntent.getAction() != null) {
            if (launchIntent.getAction().equals("action_open_practice_from_notify")) {
                intent.setAction("action_open_practice_from_notify");
                int programId = launchIntent.getIntExtra("practice_program_id", 0);
                boolean isMyPlan = launchIntent.getBooleanExtra("practice_is_my_plan", false);
                intent.putExtra("practice_program_id", programId);
                intent.putExtra("practice_is_my_plan", isMyPlan);
            } else if (launchIntent.getAction().equals("com.evvavo.asana.yogaposes.meditation.action_click_notify_pushed")) {
                Bundle params = new Bundle();
                params.putString("message_name", launchIntent.getStringExtra("message_name"));
                AnalyticsLogger.getInstance(this).logEventWithBundle("notification_fcm_clicked", params);
            } else if (launchIntent.getAction().equals("action_open_saleoff_from_notify")) {
                intent.setAction("action_open_saleoff_from_notify");
            }
        }
        // When splash ads are enabled, OpenMainAdCallback receives the prepared intent to open
        // MainActivity after the ad. Otherwise the splash starts it and finishes at once.
        if (RemoteConfigManager.getInstance().isFullAdsSplashEnabled()) {
            AdManager.getInstance().showInterstitial(this, true, new OpenMainAdCallback(this, intent));
        } else {
            startActivity(intent);
            finish();
        }
    }

    private void syncDailyReports() {
        // Keeps one report per calendar day up to today by appending zero-valued entries for the
        // days since the last stored report.
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(this);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH) + 1;
        int year = today.get(Calendar.YEAR);
        if (reports.size() > 0) {
            DailyReportEntity last = reports.get(reports.size() - 1);
            // For example, if the last report is for 10 March and today is 12 March, the loop
            // appends 11 and 12 March with 0.0 and 0, then stops once all three fields match. The
            // list is saved only when something was appended.
            if (year > last.getYear() || month > last.getMonth() || day > last.getDay()) {
                Calendar date = Calendar.getInstance();
                date.set(last.getYear(), last.getMonth() - 1, last.getDay());
                // Add an empty report for every missing day up to today
                while (today.get(Calendar.YEAR) > date.get(Calendar.YEAR)
                        || today.get(Calendar.MONTH) + 1 > date.get(Calendar.MONTH) + 1
                        || today.get(Calendar.DAY_OF_MONTH) > date.get(Calendar.DAY_OF_MONTH)) {
                    date.add(Calendar.DAY_OF_MONTH, 1);
                    reports.add(new DailyReportEntity(date.get(Calendar.DAY_OF_MONTH),
                            date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR), 0.0F, 0));
                }
                AppPrefs.setDailyReport(this, reports);
            }
        } else {
            // With no stored reports, a single zero entry for today starts the list.
            reports.add(new DailyReportEntity(day, month, year, 0.0F, 0));
            AppPrefs.setDailyReport(this, reports);
        }
    }

    private void showExitDialogBox() {
        Dialog dialog = new StatusDialog(this, new StatusDialogListener(this));
        // If showing the dialog throws, the splash finishes instead of waiting with no way
        // forward.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    protected void initData() {
        AdManager.getInstance().loadInterstitial(this);
        // Passing this as the handler routes the billing callbacks to the methods below.
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        billingProcessor.c();
        syncDailyReports();
        // The request runs asynchronously, and StartResponseCallback handles the response.
        StartApi.StartApiProvider.getInstance(this).fetchStart(getPackageName(), "android")
                .enqueue(new StartResponseCallback(this));
    }

    protected void initOnboarding() {
        onboardingView = findViewById(R.id.onboarding_view);
        onboardingView.setOnboardingListener(new SplashOnboardingListener(this));
        // Onboarding pages are added only on first launch.
        if (AppPrefs.isFirstLaunch(this)) {
            onboardingView.addPages();
        }
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored unless onboarding is showing and the ad has loaded. In that
        // case the splash finishes.
        if (onboardingView != null && onboardingView.isShowing() && adsLoaded) {
            finish();
        }
    }

    @Override
    public void d() {
        new PurchaseRestoreTask(this).execute();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {}

    @Override
    public void onBillingError(int errorCode, Throwable error) {}

    @Override
    public void onClick(View v) {}
}
