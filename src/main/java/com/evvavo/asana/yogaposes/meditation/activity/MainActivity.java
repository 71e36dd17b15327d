/*
 * Hosts the main screen: a bottom navigation bar switches a pager among page indices 0 to 4, while
 * overlay views from the same layout (program detail, schedule, plans, settings, report, welcome,
 * exit) are shown or hidden on top of it. Other screens drive it through EventBus commands handled
 * in getEventBus, which is registered only between onStart and onStop, so commands posted while
 * the activity is stopped are not received here. It also owns the billing processor: created in
 * initData, it serves purchase requests from on_purchase and sees activity results before any
 * other handling, and a successful or recovered purchase disables ads and posts on_purchased. Back
 * presses walk the overlays in a fixed priority order before falling through to tab, rating and
 * exit-ad handling.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.materialfeedback.materialratedialog.RateDialog;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.MainPagerAdapter;
import com.evvavo.asana.yogaposes.meditation.base.BaseActivity;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.receiver.NetworkReceiver;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.AppStats;
import com.evvavo.asana.yogaposes.meditation.view.custom.FixedViewPager;
import com.evvavo.asana.yogaposes.meditation.view.dialog.PurchaseSuscessfulDialog;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.AddExerciseView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.EditPlanView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.ExitAppView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.FirstLaunchView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.MoreProgramView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.PlanDetailView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.ProgramDetailView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.ProgramScheduleView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.ReportView;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.SettingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BillingProcessor.IBillingHandler {
    private static final String TAG = MainActivity.class.getName();
    private AppBarLayout appBarLayout;
    private FixedViewPager viewPager;
    BottomNavigationView bottomNavigation;
    private TextView titleText;
    private ImageView settingsButton;
    private MainPagerAdapter pagerAdapter;
    ProgramDetailView programDetailView;
    private MoreProgramView moreProgramView;
    private ProgramScheduleView programScheduleView;
    private SettingView settingView;
    private ReportView reportView;
    private FirstLaunchView firstLaunchView;
    private AddExerciseView addExerciseView;
    private EditPlanView editPlanView;
    private PlanDetailView planDetailView;
    ExitAppView exitAppView;
    BillingProcessor billingProcessor;
    boolean premiumFragmentCreated = false;
    /**
     * Set once on_setup_purchase has been posted from the premium-fragment path, so that path
     * posts it at most once per activity instance; the network-available path neither checks nor
     * sets it.
     */
    boolean billingSetupDone = false;
    /**
     * Must be true for on_purchase to start any flow and for the premium-fragment path to post
     * setup; purchase requests arriving while it is false are dropped without feedback.
     */
    boolean billingReady;
    // Android 7+ delivers CONNECTIVITY_CHANGE only to receivers registered at run time.
    private final NetworkReceiver networkReceiver = new NetworkReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The open counter is bumped before reportAppStats runs, so the total_open_app value it
        // reports already reflects this launch.
        AppStats.incrementOpenApp(this);
        reportAppStats();
        // bindViews must run before initData, which uses viewPager and exitAppView without null
        // checks and would throw if they were still unset.
        bindViews();
        initData();
    }

    /**
     * Shows the exit overlay only when all three hold: its ad has loaded, ads are not disabled (a
     * purchase sets AdManager disabled), and it is not already up. Any failed condition finishes
     * the activity at once, so without a loaded ad the overlay never appears.
     */
    private void handleExit() {
        if (exitAppView != null && exitAppView.isAdLoaded() && !AdManager.getInstance().isDisabled() && !exitAppView.isVisibleNow()) {
            exitAppView.showWithDelay();
        } else finish();
    }

    private void reportAppStats() {
        // Each count is sent as a String built by concatenation, so a count of 12 is reported as
        // "12".
        AnalyticsLogger.getInstance(this).setUserProperty("total_open_app", "" + AppStats.getOpenAppCount(this));
        AnalyticsLogger.getInstance(this).setUserProperty("num_finished_workout", "" + AppStats.getFinishedWorkoutCount(this));
        AnalyticsLogger.getInstance(this).setUserProperty("yoga_30_days_progress", "" + AppStats.getBeginnerProgress(this));
    }

    /**
     * Receives each EventBusEntity posted on the default bus while registered and dispatches on
     * its command string; unknown commands fall through the switch and are ignored, and a null
     * command would throw NullPointerException from the string switch. Most branches open an
     * overlay only when it exists and is not already showing, so a repeated command does not
     * restart its animation or replace its content.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getCommand()) {
            case "on_premium_fragment_created":
                premiumFragmentCreated = true;
                // Setup is handed to the premium page once: the first on_premium_fragment_created
                // that arrives while billingReady is true and billingProcessor.d() returns true
                // posts on_setup_purchase with the processor attached; later ones only set the
                // flag again.
                if (!billingSetupDone && billingReady && billingProcessor != null && billingProcessor.d()) {
                    billingSetupDone = true;
                    EventBus.getDefault().post(new EventBusEntity("on_setup_purchase", billingProcessor));
                }
                break;
            case "on_open_more_program":
                if (moreProgramView != null && !moreProgramView.isShowing()) {
                    moreProgramView.show(eventBusEntity.getCategoryExplore());
                }
                break;
            case "on_open_detail_program":
                if (programDetailView != null && !programDetailView.isDisplayed()) {
                    programDetailView.animateShow(eventBusEntity.getProgramId());
                }
                break;
            case "on_go_to_explore":
                // Selecting the item runs onNavigationItemSelected, which moves the pager to index
                // 2 and sets the explore title.
                bottomNavigation.setSelectedItemId(R.id.bottom_navigation_explore);
                break;
            // Same schedule overlay as on_setup_program_schedule; the second argument is false
            // here and true there, the only difference between the two commands.
            case "on_open_program_schedule":
                if (programScheduleView != null && !programScheduleView.isShowing()) {
                    programScheduleView.showAnimated(eventBusEntity.getProgramId(), false);
                }
                break;
            case "on_setup_program_schedule":
                if (programScheduleView != null && !programScheduleView.isShowing()) {
                    programScheduleView.showAnimated(eventBusEntity.getProgramId(), true);
                }
                break;
            // Closes the welcome overlay if it is up, then calls startMyPlan on program detail
            // only if that view is displayed; with no detail displayed, only the welcome is
            // affected.
            case "on_add_new_program":
                if (firstLaunchView != null && firstLaunchView.isVisibleNow()) {
                    firstLaunchView.hideWelcome();
                }
                if (programDetailView != null && programDetailView.isDisplayed()) {
                    programDetailView.startMyPlan();
                }
                break;
            // Hides the welcome and more-programs overlays before switching tabs, so neither stays
            // over the pager once it moves to the premium page at index 4.
            case "on_go_to_purchase":
                if (firstLaunchView != null && firstLaunchView.isVisibleNow()) {
                    firstLaunchView.hideWelcome();
                }
                if (moreProgramView != null && moreProgramView.isShowing()) {
                    moreProgramView.hide();
                }
                bottomNavigation.setSelectedItemId(R.id.bottom_navigation_premium);
                break;
            case "on_open_report":
                if (reportView != null && !reportView.isVisible()) {
                    reportView.animateIn();
                }
                break;
            case "on_purchase":
                if (billingReady) {
                    // The two subscription ids go through b and every other product id through a;
                    // a null product id would throw here because equals is called on it.
                    if (eventBusEntity.getProductId().equals("pro_month") || eventBusEntity.getProductId().equals("pro_year")) {
                        billingProcessor.b(this, eventBusEntity.getProductId(), "YOUR_GOOGLE_PLAY_LICENSE_KEY");
                    } else {
                        billingProcessor.a(this, eventBusEntity.getProductId(), "YOUR_GOOGLE_PLAY_LICENSE_KEY");
                    }
                }
                break;
            case "on_create_my_plan":
                if (addExerciseView != null && !addExerciseView.isOpen()) {
                    addExerciseView.showAnimated();
                }
                break;
            case "on_add_exercise_to_plan":
                // One command serves two flows: if the edit view is already open, the exercises
                // are added to the plan being edited; otherwise a new plan is started from them.
                if (editPlanView != null) {
                    if (editPlanView.isVisibleNow()) {
                        editPlanView.addExercises(eventBusEntity.getExerciseEntities());
                    } else {
                        editPlanView.showNewPlan(eventBusEntity.getExerciseEntities());
                    }
                }
                break;
            case "on_edit_plan":
                if (editPlanView != null && !editPlanView.isVisibleNow()) {
                    editPlanView.showPlan(eventBusEntity.getMyPlanEntity());
                }
                break;
            case "on_update_plan_detail":
                if (planDetailView != null && planDetailView.isShowing()) {
                    planDetailView.refresh();
                }
                break;
            case "on_open_my_plan_detail":
                if (planDetailView != null && !planDetailView.isShowing()) {
                    planDetailView.show(eventBusEntity.getMyPlanEntity());
                }
                break;
            // Reposts on_setup_purchase whenever on_network_available arrives and
            // billingProcessor.d() returns true; unlike the premium-fragment path it ignores
            // billingReady and billingSetupDone, so it can post more than once.
            case "on_network_available":
                if (billingProcessor != null && billingProcessor.d()) {
                    EventBus.getDefault().post(new EventBusEntity("on_setup_purchase", billingProcessor));
                }
                break;
        }
    }

    /**
     * Reads the first-launch flag twice: on a first launch the first read schedules the sale-off
     * alarm and shows the welcome, and notification actions are handled only if the flag reads
     * false at the second read, after the pager and billing are set up.
     */
    protected void initData() {
        if (AppPrefs.isFirstLaunch(this)) {
            AlarmScheduler.scheduleSaleOffAlarm(this);
            if (firstLaunchView != null && !firstLaunchView.isVisibleNow()) {
                firstLaunchView.showWelcome();
            }
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setPagingEnabled(false);
        // onNavigationItemSelected uses indices 0 to 4, so a limit of 5 keeps every one of those
        // pages alive after it is first created instead of tearing it down when the user jumps
        // between distant tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // Loaded now so the exit overlay has its ad by the time the user leaves.
        exitAppView.loadAd();
        billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        billingProcessor.c();
        if (!AppPrefs.isFirstLaunch(this)) {
            Intent intent = getIntent();
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action_open_practice_from_notify")) {
                    // Missing extras yield program id 0 and a non-plan target, so an intent
                    // without extras opens program detail for id 0.
                    int programId = intent.getIntExtra("practice_program_id", 0);
                    boolean isMyPlan = intent.getBooleanExtra("practice_is_my_plan", false);
                    if (isMyPlan) {
                        if (planDetailView != null && !planDetailView.isShowing()) {
                            // Looks up the saved plan by id and shows a new MyPlanEntity built
                            // from the first match rather than the list element itself; if no
                            // stored plan has that id (e.g. id 7 with no plan 7 saved), nothing
                            // opens.
                            List<MyPlanEntity> myPlanEntities = AppPrefs.getMyPlanList(this);
                            for (MyPlanEntity entity : myPlanEntities) {
                                if (entity.getProgramId() == programId) {
                                    MyPlanEntity clone = new MyPlanEntity(entity);
                                    planDetailView.show(clone);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (programDetailView != null && !programDetailView.isDisplayed()) {
                            programDetailView.animateShow(programId);
                        }
                    }
                } else if (intent.getAction().equals("action_open_saleoff_from_notify")) {
                    // The sale-off action is acted on one second later by a MainNavSelectRunnable,
                    // posted on a Handler bound to the main thread's looper where onCreate runs.
                    new Handler().postDelayed(new MainNavSelectRunnable(this), 1000L);
                }
            }
        }
    }

    /**
     * findViewById returns null for any id absent from activity_main, and most later code
     * null-checks these overlays before use.
     */
    protected void bindViews() {
        appBarLayout = findViewById(R.id.app_bar_layout);
        viewPager = findViewById(R.id.view_pager);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        titleText = findViewById(R.id.title_text);
        settingsButton = findViewById(R.id.settings_button);
        programDetailView = findViewById(R.id.program_detail_view);
        moreProgramView = findViewById(R.id.more_program_view);
        programScheduleView = findViewById(R.id.program_schedule_view);
        settingView = findViewById(R.id.setting_view);
        reportView = findViewById(R.id.report_view);
        firstLaunchView = findViewById(R.id.first_launch_view);
        addExerciseView = findViewById(R.id.add_exercise_view);
        editPlanView = findViewById(R.id.edit_plan_view);
        planDetailView = findViewById(R.id.plan_detail_view);
        exitAppView = findViewById(R.id.exit_app_view);
        settingsButton.setOnClickListener(this);
        // A null tint list makes the navigation icons draw in their own colors instead of one
        // uniform tint.
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Back goes to the first match in a fixed order: loading indicator (consumed, nothing else
     * happens), schedule, program detail, more programs, settings, report, welcome, add-exercise,
     * edit-plan, plan detail, and only then the tab and exit logic. Reordering the checks changes
     * which overlay reacts when several are visible at once.
     */
    @Override
    public void onBackPressed() {
        if (LoadingView.getInstance(this).isShowing()) {
            return;
        }
        if (programScheduleView != null && programScheduleView.isShowing()) {
            programScheduleView.handleBack();
        } else if (programDetailView != null && programDetailView.isDisplayed()) {
            // Back from program detail goes through AdManager.showRewardedAd with a
            // ProgramDetailBackCallback instead of closing the view here.
            AdManager.getInstance().showRewardedAd(this, false, new ProgramDetailBackCallback(this));
        } else if (moreProgramView != null && moreProgramView.isShowing()) {
            moreProgramView.hide();
        } else if (settingView != null && settingView.isVisible()) {
            settingView.animateOut();
        } else if (reportView != null && reportView.isVisible()) {
            reportView.animateOut();
        } else if (firstLaunchView != null && firstLaunchView.isVisibleNow()) {
            // The welcome overlay swallows back entirely; in this class it is closed only by
            // hideWelcome, from the on_add_new_program and on_go_to_purchase commands.
            return;
        } else if (addExerciseView != null && addExerciseView.isOpen()) {
            // Add-exercise and edit-plan ask through a discard dialog instead of closing outright.
            addExerciseView.showDiscardDialog();
        } else if (editPlanView != null && editPlanView.isVisibleNow()) {
            editPlanView.showDiscardDialog();
        } else if (planDetailView != null && planDetailView.isShowing()) {
            planDetailView.hide();
        } else {
            // From any other tab, back first returns to home; only back on the home tab can leave
            // the app.
            if (bottomNavigation.getSelectedItemId() != R.id.bottom_navigation_home) {
                bottomNavigation.setSelectedItemId(R.id.bottom_navigation_home);
            } else {
                // A back press while the exit overlay is already up finishes at once. Otherwise a
                // user who has not rated gets the rating dialog, whose RateDialogListener handles
                // what follows, and a user who has rated goes through handleExit.
                if (exitAppView != null && exitAppView.isVisibleNow()) {
                    finish();
                } else {
                    if (!AppPrefs.getRated(this)) {
                        new RateDialog(this, new RateDialogListener(this)).show();
                    } else {
                        handleExit();
                    }
                }
            }
        }
    }

    /**
     * Settings open only from the home page (pager index 0); onNavigationItemSelected also hides
     * the button on every other tab.
     */
    @Override
    public void onClick(View view) {
        if (view == settingsButton) {
            if (viewPager.getCurrentItem() == 0) {
                if (settingView != null && !settingView.isVisible()) {
                    settingView.animateIn();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees every result first, and super runs only if it did not consume
        // it.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 1 is handled whatever the billing check returned: RESULT_OK with the
        // go-premium action hides program detail and switches to the premium tab, any other OK
        // result refreshes program detail, and a non-OK result does neither.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getAction() != null && data.getAction().equals("action_go_premium_after_finished_workout")) {
                    if (programDetailView != null && programDetailView.isDisplayed()) {
                        programDetailView.animateHide();
                    }
                    bottomNavigation.setSelectedItemId(R.id.bottom_navigation_premium);
                } else {
                    if (programDetailView != null && programDetailView.isDisplayed()) {
                        programDetailView.refreshPrograms();
                    }
                }
            }
            // The home update is posted 500 ms later for every request-code-1 result, including
            // canceled ones.
            new Handler().postDelayed(new UpdateHomeFragmentTask(this), 500L);
        }
    }

    @Override
    protected void onDestroy() {
        if (billingProcessor != null) billingProcessor.g();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bottom_navigation_home:
                viewPager.setCurrentItem(0);
                titleText.setText(getResources().getString(R.string.bottom_home));
                settingsButton.setVisibility(View.VISIBLE);
                break;
            case R.id.bottom_navigation_my_plans:
                viewPager.setCurrentItem(1);
                titleText.setText(getResources().getString(R.string.bottom_my_plan));
                settingsButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.bottom_navigation_explore:
                viewPager.setCurrentItem(2);
                titleText.setText(getResources().getString(R.string.bottom_explore));
                settingsButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.bottom_navigation_premium:
                viewPager.setCurrentItem(4);
                titleText.setText(getResources().getString(R.string.bottom_go_pro));
                settingsButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.bottom_navigation_progress:
                viewPager.setCurrentItem(3);
                titleText.setText(getResources().getString(R.string.bottom_progress));
                settingsButton.setVisibility(View.INVISIBLE);
                break;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getAction() != null && intent.getAction().equals("action_open_practice_from_notify")) {
            int programId = intent.getIntExtra("practice_program_id", 0);
            boolean isMyPlan = intent.getBooleanExtra("practice_is_my_plan", false);
            if (isMyPlan) {
                if (planDetailView != null && !planDetailView.isShowing()) {
                    List<MyPlanEntity> myPlanEntities = AppPrefs.getMyPlanList(this);
                    for (MyPlanEntity entity : myPlanEntities) {
                        if (entity.getProgramId() == programId) {
                            MyPlanEntity clone = new MyPlanEntity(entity);
                            planDetailView.show(clone);
                            break;
                        }
                    }
                }
            } else {
                if (programDetailView != null && !programDetailView.isDisplayed()) {
                    programDetailView.animateShow(programId);
                }

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        unregisterReceiver(networkReceiver);
        super.onStop();
    }

    @Override
    public void b() {

    }

    @Override
    public void d() {
        new PurchaseSetupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (details != null && billingProcessor.isValidTransactionDetails(details)) {
            new PurchaseSuscessfulDialog(this).show();
            AdManager.getInstance().setDisabled(true);
            AdManager.getInstance().notifyListeners(true);
            EventBus.getDefault().post(new EventBusEntity("on_purchased", details.e.c.c));
            Bundle bundle = new Bundle();
            bundle.putString("product_id", productId);
            AnalyticsLogger.getInstance(this).logEventWithBundle("purchase", bundle);
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        switch (errorCode) {
            case 0:
                Log.e("onBillingError", "> Success - BILLING_RESPONSE_RESULT_OK");
                break;
            case 1:
                Log.e("onBillingError", "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED");
                break;
            case 3:
                Log.e("onBillingError", "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                break;
            case 4:
                Log.e("onBillingError", "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                break;
            case 5:
                Log.e("onBillingError", "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                break;
            case 6:
                Log.e("onBillingError", "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR");
                break;
            case 7:
                Log.e("onBillingError", "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                break;
            case 8:
                Log.e("onBillingError", "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
                break;
            case 110://error when handling activity result
                Log.e(TAG, "onBillingError: Error when handlingActivityResult");
                // On code 110, purchases are checked again only when billingProcessor.f() returns
                // true: yearly first, and monthly only when yearly details are missing or invalid,
                // so at most one success dialog appears. The success steps match
                // onProductPurchased except that no analytics event is logged.
                if (billingProcessor.f()) {
                    //year
                    TransactionDetails purchaseTransactionDetailsYear = billingProcessor
                            .d("pro_year");
                    if (purchaseTransactionDetailsYear != null && billingProcessor.isValidTransactionDetails(purchaseTransactionDetailsYear)) {
                        new PurchaseSuscessfulDialog(this).show();
                        AdManager.getInstance().setDisabled(true);
                        AdManager.getInstance().notifyListeners(true);
                        EventBus.getDefault().post(new EventBusEntity("on_purchased", purchaseTransactionDetailsYear.e.c.c));
                    }else{//month
                        TransactionDetails purchaseTransactionDetailsMonth = billingProcessor
                                .d("pro_month");
                        if (purchaseTransactionDetailsMonth != null && billingProcessor.isValidTransactionDetails(purchaseTransactionDetailsMonth)) {
                                new PurchaseSuscessfulDialog(this).show();
                                AdManager.getInstance().setDisabled(true);
                                AdManager.getInstance().notifyListeners(true);
                                EventBus.getDefault().post(new EventBusEntity("on_purchased", purchaseTransactionDetailsMonth.e.c.c));
                            }
                    }
                }
                break;
            default:
                break;
        }
    }
}
