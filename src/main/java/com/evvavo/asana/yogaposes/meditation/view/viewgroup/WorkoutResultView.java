/*
 * Result screen shown after a workout. bindResult fills in minutes, calories, name and progress,
 * updates stored program progress and the finished-workout counter, adds an entry to the latest
 * daily report, and slides the view in if it is invisible. The five level icons form a rating row
 * whose value lives in the rating field. The action icon uses that rating to choose between the
 * rate dialog, a premium offer or the registered WorkoutResultListener. The listener may be
 * absent: each call site checks it for null and otherwise does nothing. Native ads load only
 * through loadNativeAd, and the premium banner is shown only while AdManager is not disabled.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.materialfeedback.materialratedialog.MaterialRateDialog;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.WorkoutTrackEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.AppStats;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.NumberFormatter;
import com.evvavo.asana.yogaposes.meditation.view.nativead.AdmobNativeAdsType1;
import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeBannerAdsType1;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Serves as its own click listener for the action icon, the premium button and the five level
 * icons; onClick tells them apart by comparing view identity.
 */
public class WorkoutResultView extends RelativeLayout implements View.OnClickListener {
    Context context;
    private View rootView;
    private ImageView levelOneIcon, levelTwoIcon, levelThreeIcon, levelFourIcon, levelFiveIcon, actionIcon;
    private TextView programNameView, subtitleView, progressText, caloriesView, minutesView, feedbackText, workoutNameView;
    private AnimateHorizontalProgressBar progressBar;
    /**
     * Rating from 0, with no icon selected, to 5; icons one through rating are kept selected and
     * the rest unselected.
     */
    private int rating = 0;
    private Button premiumButton;
    private NativeAdLayout facebookAdLayout;
    private UnifiedNativeAdView admobAdView;
    private RelativeLayout premiumBanner;
    KonfettiView konfettiView;

    @Override
    public void onClick(View v) {
        // A rating of exactly 5 leads to the rate request. Any lower rating, including 0, shows
        // the premium sale offer while ads are enabled; otherwise the listener continues straight
        // away.
        if (v == actionIcon) {
            if (rating == 5) {
                requestRateOrFinish();
            } else {
                if (!AdManager.getInstance().isDisabled()) {
                    PremiumSaleOffView.getInstance(context).show(context, new WorkoutResultPremiumListener(this));
                } else {
                    if (listener != null)
                        listener.onContinue();
                }
            }

        } else if (v == premiumButton) {
            // The host is told to leave, then an open_premium analytics event is logged with
            // open_from set to workout_result_button; the log runs even when no listener is set.
            if (listener != null)
                listener.onLeave();
            Bundle params = new Bundle();
            params.putString("open_from", "workout_result_button");
            AnalyticsLogger.getInstance(context).logEventWithBundle("open_premium", params);
        } else if (v == levelOneIcon) {
            if (!levelOneIcon.isSelected()) {
                rating = 1;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(false);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_bad));
            } else if (rating > 1) {
                rating = 1;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(false);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_bad));
            } else {
                // Icon one is the top selected icon, so stepping down reaches zero: every icon is
                // cleared and the feedback text is emptied.
                rating = 0;
                levelOneIcon.setSelected(false);
                levelTwoIcon.setSelected(false);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText("");
            }
        } else if (v == levelTwoIcon) {
            if (!levelTwoIcon.isSelected()) {
                rating = 2;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_not_good));
            } else if (rating > 2) {
                rating = 2;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_not_good));
            } else {
                // Icon two is the top selected icon, so the rating steps down to 1 and the
                // bad-rating text returns.
                rating = 1;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(false);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_bad));
            }
        } else if (v == levelThreeIcon) {
            if (!levelThreeIcon.isSelected()) {
                rating = 3;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.ok));
            } else if (rating > 3) {
                rating = 3;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.ok));
            } else {
                // Stepping down from 3 to 2 keeps icons one and two selected and shows the
                // not-good text.
                rating = 2;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(false);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_not_good));
            }
        } else if (v == levelFourIcon) {
            if (!levelFourIcon.isSelected()) {
                rating = 4;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(true);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_good));
            } else if (rating > 4) {
                rating = 4;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(true);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_good));
            } else {
                // Stepping down from 4 to 3 keeps icons one to three selected and shows the ok
                // text.
                rating = 3;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(false);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.ok));
            }
        } else if (v == levelFiveIcon) {
            // Icon five has no middle branch because no rating above 5 exists, so a second tap
            // always drops the rating to 4.
            if (!levelFiveIcon.isSelected()) {
                rating = 5;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(true);
                levelFiveIcon.setSelected(true);
                feedbackText.setText(context.getResources().getString(R.string.rate_great));
            } else {
                rating = 4;
                levelOneIcon.setSelected(true);
                levelTwoIcon.setSelected(true);
                levelThreeIcon.setSelected(true);
                levelFourIcon.setSelected(true);
                levelFiveIcon.setSelected(false);
                feedbackText.setText(context.getResources().getString(R.string.rate_good));
            }
        }
    }

    /**
     * Shows the rate dialog only if AppPrefs records that the user has not rated yet; the dialog's
     * outcome goes to WorkoutResultRateListener with this view. If the user has already rated, the
     * listener continues, or nothing happens when no listener is set.
     */
    private void requestRateOrFinish() {
        if (!AppPrefs.getRated(context)) {
            new MaterialRateDialog(context, new WorkoutResultRateListener(this)).show();
        } else {
            if (listener != null)
                listener.onContinue();
        }
    }

    /**
     * Host callbacks: onLeave fires from the premium button, and onContinue fires when the action
     * icon finishes without showing the rate dialog or the premium offer.
     */
    public interface WorkoutResultListener {
        void onLeave();

        void onContinue();
    }

    /**
     * May stay null; every use in this class checks it first.
     */
    WorkoutResultListener listener;

    public void setWorkoutResultViewListener(WorkoutResultListener listener) {
        this.listener = listener;
    }

    /**
     * Both constructors store context before initViews, because onClick and bindResult read it
     * later for resources, prefs and dialogs.
     */
    public WorkoutResultView(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    public WorkoutResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    /**
     * Inflates the layout, looks up every child, routes all clicks to this view's onClick and sets
     * the premium banner visibility. The banner is set once here and no code in this class
     * refreshes it later.
     */
    private void initViews(Context ctx, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // rootView is this RelativeLayout itself.
        rootView = inflater.inflate(R.layout.view_workout_result, this);
        actionIcon = rootView.findViewById(R.id.action_icon);
        levelOneIcon = rootView.findViewById(R.id.level_one_rate_icon);
        levelTwoIcon = rootView.findViewById(R.id.level_two_rate_icon);
        levelThreeIcon = rootView.findViewById(R.id.level_three_rate_icon);
        levelFourIcon = rootView.findViewById(R.id.level_four_rate_icon);
        levelFiveIcon = rootView.findViewById(R.id.level_five_rate_icon);
        programNameView = rootView.findViewById(R.id.workout_result_program_name);
        subtitleView = rootView.findViewById(R.id.workout_result_subtitle);
        progressText = rootView.findViewById(R.id.workout_result_progress_text);
        progressBar = rootView.findViewById(R.id.workout_result_progress_bar);
        caloriesView = rootView.findViewById(R.id.workout_result_calories);
        minutesView = rootView.findViewById(R.id.workout_result_minutes);
        premiumButton = rootView.findViewById(R.id.button1);
        workoutNameView = rootView.findViewById(R.id.workout_name_text_view);
        premiumBanner = rootView.findViewById(R.id.premiumBanner);
        feedbackText = rootView.findViewById(R.id.feedback_text_view);
        facebookAdLayout = rootView.findViewById(R.id.native_ad_container);
        admobAdView = rootView.findViewById(R.id.admob_ad_view);
        konfettiView = rootView.findViewById(R.id.konfettiView);

        rootView.setOnTouchListener(new WorkoutResultTouchListener(this));
        premiumButton.setOnClickListener(this);
        actionIcon.setOnClickListener(this);
        levelOneIcon.setOnClickListener(this);
        levelTwoIcon.setOnClickListener(this);
        levelThreeIcon.setOnClickListener(this);
        levelFourIcon.setOnClickListener(this);
        levelFiveIcon.setOnClickListener(this);
        if (AdManager.getInstance().isDisabled()) {
            premiumBanner.setVisibility(GONE);
        } else {
            premiumBanner.setVisibility(VISIBLE);
        }
    }

    /**
     * Picks the native ad network from the remote config ads type: "admob" fills the AdMob view,
     * and "fb" or any other value fills the Facebook layout. A String switch needs a non-null
     * value, or it throws NullPointerException.
     */
    public void loadNativeAd() {
        String adsSource = RemoteConfigManager.getInstance().getAdsType();
        switch (adsSource) {
            case "admob":
                new AdmobNativeAdsType1(context, admobAdView).loadAd(null);
                break;
            case "fb":
                new FacebookNativeBannerAdsType1(context, facebookAdLayout).loadAd(null);
                break;
            default:
                new FacebookNativeBannerAdsType1(context, facebookAdLayout).loadAd(null);
                break;
        }
    }

    /**
     * Slides in horizontally over 300 ms only when the view is INVISIBLE; a GONE or already
     * visible view is left alone. The distance comes from AnimUtils, and the animator listener
     * receives this view.
     */
    public void animateIn() {
        if (getVisibility() == INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getTranslationDistance(context), 300L, new WorkoutResultAnimatorListener(this));
        }
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Fills the screen for a finished workout and records it, in this order: display fields,
     * stored program progress for non-plan programs, the finished-workout counter, the daily
     * report entry, and finally the slide-in. For a non-plan whose program is not found, the
     * method returns early and skips the counter, the report and the animation.
     */
    public void bindResult(int programId, boolean isMyPlan, int exerciseIndex, int timeInSeconds) {
        // Rounded up to whole minutes
        int timeInMinute = timeInSeconds / 60;
        // For example, 61 seconds gives 1 plus 1 for the remainder, so 2 minutes, while 120
        // seconds gives exactly 2.
        if (timeInSeconds % 60 != 0) {
            timeInMinute += 1;
        }
        minutesView.setText(String.valueOf(timeInMinute));
        // Calories are computed from the raw seconds, not from the rounded minutes.
        float calorie = ExerciseHelper.convertEighthsToFloat(timeInSeconds);
        caloriesView.setText(NumberFormatter.format2(calorie));

        // Only the non-plan branch reads this, and it needs the value to be non-null.
        ProgramEntity programEntity = ExerciseHelper.getProgramById(context, programId);

        if (isMyPlan) {
            ArrayList<MyPlanEntity> myPlanList = AppPrefs.getMyPlanList(context);

            // Only the name is taken from the matching plan; if no plan has this id, the name view
            // keeps its previous text.
            for (MyPlanEntity planEntity : myPlanList) {
                if (planEntity.getProgramId() == programId) {
                    MyPlanEntity result = new MyPlanEntity(planEntity);
                    programNameView.setText(result.getProgramName());
                    break;
                }
            }

            // A plan always shows a full bar and the done text: max and progress are both 10000,
            // animated over 2000 ms with deceleration.
            progressBar.setMax(5 * 2000);
            progressBar.setAnimInterpolator(new DecelerateInterpolator());
            progressBar.setAnimDuration(2000L);
            progressBar.setProgressWithAnim(5 * 2000);

            progressText.setText(context.getString(R.string.done));

            subtitleView.setText(context.getString(R.string.workout_completed));
            workoutNameView.setText("");
        } else {
            if (programEntity == null) {
                return;
            }
            // The "program" type gets day-by-day progress from the stored my-program list; any
            // other type is shown as completed, like a plan.
            if (programEntity.getProgramType().equals("program")) {
                // The stored list is read, edited in place and written back after the loop, so the
                // passed flags and the progress persist.
                ArrayList<ProgramEntity> myPrograms = AppPrefs.getMyProgram(context);
                for (ProgramEntity entity : myPrograms) {
                    if (entity.getProgramId() == programId) {
                        // The bar uses 1000 units per day: 3 of 30 days passed gives progress 3000
                        // of max 30000.
                        int total = entity.getDetailWorkoutEntity().getWorkoutList().size();
                        int completed = 0;
                        ArrayList<WorkoutDayEntity> list = (ArrayList<WorkoutDayEntity>) entity.getDetailWorkoutEntity().getWorkoutList();
                        // The finished day counts as passed together with the days passed before
                        for (int i = 0; i < list.size(); i++) {
                            // For example, if days 0 and 1 are already passed and exerciseIndex is
                            // 4, completed becomes 3 and day 4 is marked passed. Repeating an
                            // already passed day does not raise the count.
                            if (list.get(i).isPassed() || i == exerciseIndex) {
                                completed++;
                                list.get(i).setPassed(true);
                            }
                        }
                        // Progress is the number of passed days, not exerciseIndex + 1, so days
                        // that were skipped are not counted.
                        entity.setCurrentProgress(completed);
                        progressText.setText((completed) + "/" + total);
                        progressBar.setMax(total * 1000);
                        progressBar.setAnimInterpolator(new DecelerateInterpolator());
                        progressBar.setAnimDuration(2000L);
                        progressBar.setProgressWithAnim(completed * 1000);

                        programNameView.setText(entity.getProgramName());

                        // The day is shown 1-based: exerciseIndex 0 appears as day 1.
                        subtitleView.setText(context.getString(R.string.day) + " " + (exerciseIndex + 1) + " " + context.getString(R.string.completed));
                        // exerciseIndex must lie within the workout list, or get throws
                        // IndexOutOfBoundsException.
                        workoutNameView.setText(entity.getDetailWorkoutEntity().getWorkoutList().get(exerciseIndex).getName());

                        break;
                    }
                }
                // The list is saved even when no stored program matched, which writes it back
                // unchanged.
                AppPrefs.setMyProgram(context, myPrograms);
                // For program id 1, beginner progress is also set to the 1-based day just finished
                // rather than the passed count, and a day_N_finished event is logged.
                if (programEntity.getProgramId() == 1) {
                    AppStats.setBeginnerProgress(context, exerciseIndex + 1);
                    AnalyticsLogger.getInstance(context).setUserProperty("yoga_30_days_progress", "" + AppStats.getBeginnerProgress(context));
                    Bundle bundle = new Bundle();
                    bundle.putString("exercirse_finished", "day_" + (exerciseIndex + 1) + "_finished");
                    AnalyticsLogger.getInstance(context).logEventWithBundle("yoga_for_beginner_30_days_finished", bundle);
                }
            } else {
                // Other program types get the same full bar and done text as plans, but the name
                // comes from the program entity.
                progressBar.setMax(5 * 2000);
                progressBar.setAnimInterpolator(new DecelerateInterpolator());
                progressBar.setAnimDuration(2000L);
                progressBar.setProgressWithAnim(5 * 2000);

                progressText.setText(context.getString(R.string.done));

                programNameView.setText(programEntity.getProgramName());

                subtitleView.setText(context.getString(R.string.workout_completed));
                workoutNameView.setText("");
            }
        }

        // Plans and found programs both reach this point. The counter is raised before it is read
        // back, so the user property carries the new total.
        AppStats.incrementFinishedWorkout(context);
        AnalyticsLogger.getInstance(context).setUserProperty("num_finished_workout", "" + AppStats.getFinishedWorkoutCount(context));


        // The report is written before the slide-in and does not depend on the view being shown.
        saveWorkoutTrack(programId, isMyPlan, exerciseIndex, timeInSeconds, timeInMinute);

        animateIn();
    }

    // Adds the finished workout to the latest daily report
    private void saveWorkoutTrack(int programId, boolean isMyPlan, int exerciseIndex, int timeInSeconds, int timeInMinute) {
        // Looks the program and plan up again instead of reusing bindResult's lookups. For a plan,
        // the copied entry supplies the name; if no plan matched, the program's name is used.
        ProgramEntity programEntity = ExerciseHelper.getProgramById(context, programId);
        MyPlanEntity planEntityResult = null;
        if (isMyPlan) {
            ArrayList<MyPlanEntity> myPlanList = AppPrefs.getMyPlanList(context);
            for (MyPlanEntity planEntity : myPlanList) {
                if (planEntity.getProgramId() == programId) {
                    planEntityResult = new MyPlanEntity(planEntity);
                    break;
                }
            }
        }

        ArrayList<DailyReportEntity> dailyReportList = AppPrefs.getDailyReport(context);
        // With no daily report entries, nothing is recorded: this method never creates a report
        // day and only adds to the last one.
        if (dailyReportList.size() <= 0) {
            return;
        }
        // The last entry is taken as the current day. Its totals are read before the insert, and
        // its date is joined with slashes in day/month/year order.
        float currentCalories = dailyReportList.get(dailyReportList.size() - 1).getCalories();
        int currentMinute = dailyReportList.get(dailyReportList.size() - 1).getMinutes();
        String currentDay = dailyReportList.get(dailyReportList.size() - 1).getDay() + "/"
                + dailyReportList.get(dailyReportList.size() - 1).getMonth() + "/"
                + dailyReportList.get(dailyReportList.size() - 1).getYear();

        String workoutDescription = "";
        // The description is the my_workout text for plans, "Day N: workout name" with a 1-based N
        // for "program" types, and the weekly challenge text for any other type.
        if (isMyPlan) {
            workoutDescription = context.getString(R.string.my_workout);
        } else {
            if (programEntity.getProgramType().equals("program")) {
                workoutDescription = context.getString(R.string.day) + " " + (exerciseIndex + 1) + ": " + programEntity.getDetailWorkoutEntity().getWorkoutList().get(exerciseIndex).getName();
            } else {
                workoutDescription = context.getResources().getString(R.string.weekly_challenge);
            }
        }

        // The track records the same rounded-up minutes and seconds-based calories that the screen
        // shows, stamped with the current time in milliseconds.
        WorkoutTrackEntity workoutTrack = new WorkoutTrackEntity(
                currentDay,
                isMyPlan && planEntityResult != null ? planEntityResult.getProgramName() : programEntity.getProgramName(),
                workoutDescription,
                System.currentTimeMillis(),
                timeInMinute,
                ExerciseHelper.convertEighthsToFloat(timeInSeconds),
                true
        );

        // An older entry may have no track list, so one is created before the add.
        if (dailyReportList.get(dailyReportList.size() - 1).getWorkoutTrackEntities() == null) {
            dailyReportList.get(dailyReportList.size() - 1).setWorkoutTrackEntities(new ArrayList<WorkoutTrackEntity>());
        }
        // Inserting at index 0 keeps the newest track first in the day's list.
        dailyReportList.get(dailyReportList.size() - 1).getWorkoutTrackEntities().add(0, workoutTrack);
        // Day totals add this workout to the values read earlier: 12 stored minutes plus a
        // 3-minute workout gives 15.
        dailyReportList.get(dailyReportList.size() - 1).setCalories(currentCalories + ExerciseHelper.convertEighthsToFloat(timeInSeconds));
        dailyReportList.get(dailyReportList.size() - 1).setMinutes(currentMinute + timeInMinute);

        // The entities read from AppPrefs were changed in place above, so saving the whole list
        // persists the new track and totals.
        AppPrefs.setDailyReport(context, dailyReportList);
    }
}
