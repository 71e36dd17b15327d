/*
 * Builds the Home screen: the user's saved programs and plans from AppPrefs in two lists, a sale
 * banner shown only while ads are enabled, and a report card that sums the stored daily reports.
 * Clicks become EventBus commands for other screens to act on, and the fragment subscribes to
 * EventBus commands that rebuild its lists and summary. onStart registers with AdManager and
 * EventBus and onStop unregisters from both, so events posted while the fragment is stopped do not
 * reach it.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.MyPlanAdapter;
import com.evvavo.asana.yogaposes.meditation.adapter.ProgramAdapter2;
import com.evvavo.asana.yogaposes.meditation.base.BaseFragment;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.NumberFormatter;
import com.evvavo.asana.yogaposes.meditation.view.dialog.RestorePurchaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements AdManager.AdStateListener {
    private ImageView bannerImage;
    private TextView caloriesText;
    private TextView minutesText;
    private TextView workoutCountText;
    private RecyclerView workoutList;
    private Button startPlanButton;
    /**
     * Replaced with a new instance, not updated in place, whenever a program-related event
     * arrives.
     */
    private ProgramAdapter2 workoutAdapter;
    /**
     * Replaced with a new instance whenever "on_update_my_plan_list" arrives.
     */
    private MyPlanAdapter planAdapter;
    private CardView reportCard;
    private CardView emptyWorkoutCard;
    private CardView emptyPlanCard;
    private RecyclerView planList;
    private Button createPlanButton;
    private NestedScrollView scrollView;

    public HomeFragment() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View root) {
        bannerImage = root.findViewById(R.id.bannerImage);
        caloriesText = root.findViewById(R.id.caloriesText);
        minutesText = root.findViewById(R.id.minutesText);
        workoutCountText = root.findViewById(R.id.workoutCount);
        workoutList = root.findViewById(R.id.workoutList);
        startPlanButton = root.findViewById(R.id.startPlanBtn);
        scrollView = root.findViewById(R.id.scrollView);
        reportCard = root.findViewById(R.id.reportCard);
        emptyWorkoutCard = root.findViewById(R.id.emptyWorkoutCard);
        emptyPlanCard = root.findViewById(R.id.emptyPlanCard);
        createPlanButton = root.findViewById(R.id.createPlanBtn);
        planList = root.findViewById(R.id.planList);
        workoutList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        workoutList.setHasFixedSize(true);
        workoutList.setNestedScrollingEnabled(false);
        workoutList.setFocusable(false);
        planList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        planList.setHasFixedSize(false);
        planList.setNestedScrollingEnabled(false);
        planList.setFocusable(false);
        // The decorator attaches a bounce overscroll effect to the scroll view, so the instance
        // does not need to be stored.
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new com.evvavo.asana.yogaposes.meditation.view.custom.NestedScrollViewOverScrollAdapter(scrollView));

        // Every clickable view routes to this fragment's onClick, which tells them apart by
        // identity.
        startPlanButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        reportCard.setOnClickListener(this);
        createPlanButton.setOnClickListener(this);
        emptyWorkoutCard.setOnClickListener(this);
        emptyPlanCard.setOnClickListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Each adapter is built from a fresh read of AppPrefs.
        workoutAdapter = new ProgramAdapter2(context, AppPrefs.getMyProgram(context));
        workoutList.setAdapter(workoutAdapter);
        planAdapter = new MyPlanAdapter(context, AppPrefs.getMyPlanList(context));
        planList.setAdapter(planAdapter);
        // With ads disabled, the banner is hidden and no image request is made.
        if (AdManager.getInstance().isDisabled()){
            bannerImage.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            // The banner stays visible but empty if the response or its home section is missing.
            if (ProgramManager.getInstance(context).getResponse() != null && ProgramManager.getInstance(context).getResponse().getHome() != null) {
                RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(ProgramManager.getInstance(context).getResponse().getHome().getImageSalePurchase());
                drawableTypeRequest.transition( DrawableTransitionOptions.withCrossFade());
                drawableTypeRequest.into(bannerImage);
            }
        }

        // An empty program list swaps the start button for the empty-state card, and tapping that
        // card posts the same explore command as the button.
        if (workoutAdapter.getItemCount() > 0){
            emptyWorkoutCard.setVisibility(View.GONE);
            startPlanButton.setVisibility(View.VISIBLE);
        } else {
            emptyWorkoutCard.setVisibility(View.VISIBLE);
            startPlanButton.setVisibility(View.GONE);
        }

        // Same swap for plans; the empty card and the create button share one click branch.
        if (planAdapter.getItemCount() > 0){
            emptyPlanCard.setVisibility(View.GONE);
            createPlanButton.setVisibility(View.VISIBLE);
        } else {
            emptyPlanCard.setVisibility(View.VISIBLE);
            createPlanButton.setVisibility(View.GONE);
        }

        updateReportSummary();
    }

    /**
     * Sums every stored daily report. Calories and minutes add up across all days, and a day
     * counts as a workout only if it has at least one tracked workout. For example, days of (12.5
     * cal, 10 min, 2 workouts) and (0 cal, 0 min, 0 workouts) give 12.5, 10 and 1.
     */
    private void updateReportSummary() {
        float totalCal = 0;
        int totalMin = 0;
        int totalWorkout = 0;
        ArrayList<DailyReportEntity> reports = AppPrefs.getDailyReport(context);
        for (DailyReportEntity report : reports) {
            totalCal += report.getCalories();
            totalMin += report.getMinutes();
            if (report.getWorkoutTrackEntities().size() > 0){
                totalWorkout += 1;
            }
        }

        // A zero total is shown as a plain "0" and is not passed through NumberFormatter.
        if (totalCal != 0){
            caloriesText.setText(String.valueOf(NumberFormatter.format2(totalCal)));
        } else {
            caloriesText.setText(String.valueOf(0));
        }

        minutesText.setText(String.valueOf(totalMin));

        workoutCountText.setText(String.valueOf(totalWorkout));

        // The report card can be clicked only once at least one day has a tracked workout.
        if (totalWorkout == 0){
            reportCard.setEnabled(false);
        } else {
            reportCard.setEnabled(true);
        }

    }

    /**
     * EventBus calls this only while the fragment is registered, between onStart and onStop. With
     * the default thread mode it runs on the posting thread, so the view updates here need events
     * posted from the main thread. Commands not listed are ignored.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event){
        switch (event.getCommand()){
            case "on_update_my_plan_list":
                // Builds a new adapter from the latest saved plans, then repeats loadData's
                // empty-state swap.
                planAdapter = new MyPlanAdapter(context, AppPrefs.getMyPlanList(context));
                planList.setAdapter(planAdapter);
                if (planAdapter.getItemCount() > 0){
                    emptyPlanCard.setVisibility(View.GONE);
                    createPlanButton.setVisibility(View.VISIBLE);
                } else {
                    emptyPlanCard.setVisibility(View.VISIBLE);
                    createPlanButton.setVisibility(View.GONE);
                }
                break;
            case "on_update_data_home_fragment":
            // Both commands rebuild the program list and recompute the report summary, because the
            // summary's stored reports may have changed too.
            case "on_add_new_program":
                workoutAdapter = new ProgramAdapter2(context, AppPrefs.getMyProgram(context));
                workoutList.setAdapter(workoutAdapter);
                if (workoutAdapter.getItemCount() > 0){
                    emptyWorkoutCard.setVisibility(View.GONE);
                    startPlanButton.setVisibility(View.VISIBLE);
                } else {
                    emptyWorkoutCard.setVisibility(View.VISIBLE);
                    startPlanButton.setVisibility(View.GONE);
                }
                updateReportSummary();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields set in initViews.
        if (v == startPlanButton || v == emptyWorkoutCard){
            EventBus.getDefault().post(new EventBusEntity("on_go_to_explore"));
        } else if (v == bannerImage){
            EventBus.getDefault().post(new EventBusEntity("on_go_to_purchase"));
            Bundle bundle = new Bundle();
            bundle.putString("open_from", "home_banner");
            AnalyticsLogger.getInstance(context).logEventWithBundle("open_premium", bundle);
        } else if (v == reportCard){
            EventBus.getDefault().post(new EventBusEntity("on_open_report"));
        } else if (v == createPlanButton || v == emptyPlanCard){
            // Creating a plan is gated on ads being disabled. Otherwise RestorePurchaseDialog is
            // shown, and PremiumDialogListener sends the user to the purchase screen when it
            // closes.
            if (AdManager.getInstance().isDisabled()){
                EventBus.getDefault().post(new EventBusEntity("on_create_my_plan"));
            } else {
                RestorePurchaseDialog dialog = new RestorePurchaseDialog(context, false, new PremiumDialogListener(this));
                dialog.show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AdManager.getInstance().addListener(this);
        try {
            // The isRegistered check avoids registering twice, and any EventBusException is only
            // printed so onStart still completes.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Both unregistrations happen before super.onStop, so after this point no AdManager or
        // EventBus callback reaches this fragment.
        AdManager.getInstance().removeListener(this);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onStateChanged(boolean adDisabled) {
        // Only hides the banner; enabling ads again does not bring it back until loadData runs.
        if (adDisabled){
            bannerImage.setVisibility(View.GONE);
        }
    }
}
