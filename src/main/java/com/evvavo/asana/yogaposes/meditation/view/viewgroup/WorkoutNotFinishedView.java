/*
 * Panel for a workout session that ended unfinished: it slides in, shows the session length,
 * records the session into the last daily report entry and gathers feedback reasons. show() slides
 * the panel in only from INVISIBLE and hands the session values to a
 * WorkoutNotFinishedAnimatorListener, while showResult() writes the time text and saves the track.
 * Tapping a feedback option toggles it and reveals the submit button. Submitting logs one
 * analytics event per selected reason, shows a thank-you toast and notifies the listener, which
 * the close button also notifies. Every method relies on the view fields that initViews fills
 * during construction.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;
import com.evvavo.asana.yogaposes.meditation.entity.WorkoutTrackEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.NumberFormatter;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

import java.util.ArrayList;

public class WorkoutNotFinishedView extends RelativeLayout implements View.OnClickListener
{

    /**
     * Lets the host hide or remove this panel. Both the close button and a completed submit fire
     * this callback.
     */
    public interface WorkoutNotFinishedListener
    {
        void onDismissed();
    }

    private Context context;
    private View rootView;
    private ImageView closeButton;
    private TextView timeText;
    private TextView difficultyOption;
    private TextView instructionsOption;
    private TextView videoOption;
    private TextView languageOption;
    private TextView otherOption;
    private Button submitButton;
    /**
     * Set through setWorkoutNotFinishedViewListener and may stay null, in which case close and
     * submit simply skip the notification.
     */
    private WorkoutNotFinishedListener listener;

    public WorkoutNotFinishedView(Context context)
    {
        super(context);
        this.context = context;
        // Both constructors run initViews, because onClick, show and showResult all use the fields
        // it fills.
        initViews(context, null);
    }

    public WorkoutNotFinishedView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context = context;
        initViews(context, attributeSet);
    }

    private void showSubmitButton()
    {
        // The fade runs only from INVISIBLE. Later toggles, even ones that leave no option
        // selected, do not hide the button again.
        if (submitButton.getVisibility() == View.INVISIBLE) {
            FadeAnimations.fadeInAndShow(submitButton, 200L);
        }
    }

    /**
     * Saves Workout Session values to the Work Out Track Entity and adds it to the Daily Report
     *
     * @param programId The ID of the workout session
     * @param isWorkoutPlan True if the session is a Workout Plan else false
     * @param dayIndex The index of the day if the session is of type 'Program'
     * @param duration The duration of the session in seconds
     */
    private void saveWorkoutTrack(int programId, boolean isWorkoutPlan, int dayIndex, int duration)
    {
        ProgramEntity currentExerciseToFinish = ExerciseHelper.getProgramById(this.context, programId);
        MyPlanEntity myPlanEntity = null;

        // For plans, a copy of the saved plan whose id matches is taken so that its name can label
        // the track. If no plan matches, myPlanEntity stays null and the program's own name is
        // used instead.
        if (isWorkoutPlan) {
            for (MyPlanEntity myPlan: AppPrefs.getMyPlanList(this.context)) {
                if (myPlan.getProgramId() == programId) {
                    myPlanEntity = new MyPlanEntity(myPlan);
                    break;
                }
            }
        }

        // Rounds seconds up to whole minutes: 125 s gives 2 with remainder 5, so 3; 120 s stays 2;
        // 0 s gives 0.
        int desiredMinutes = duration / 60;
        if (duration % 60 != 0) {
            desiredMinutes++;
        }

        ArrayList<DailyReportEntity> dailyReportEntityArrayList = AppPrefs.getDailyReport(this.context);
        // Only the last entry of the stored report list is updated. When the list is empty,
        // nothing is saved at all.
        if (dailyReportEntityArrayList.size() > 0)
        {
            // The old totals are read before any change so that the new totals become the old
            // values plus this session.
            float caloriesEntity = dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).getCalories();
            int minutesEntity = dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).getMinutes();

            // Builds the date text as day/month/year from the last entry, so day 5 and month 3
            // give "5/3/" followed by the year.
            String dateString = "" + dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1)
                    .getDay() + "/" + dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1)
                    .getMonth() + "/" + dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1)
                    .getYear();
            String workoutName = "";

            // Plan sessions get the generic workout label. Sessions of type "program" get "Day N:
            // name" with a zero-based dayIndex, so dayIndex 0 shows as day 1; dayIndex must be a
            // valid index into the workout list, or get() throws. Every other type gets the weekly
            // challenge label.
            if (isWorkoutPlan) {
                workoutName = context.getString(R.string.workout);
            } else if (currentExerciseToFinish.getProgramType().equals("program")) {
                workoutName = context.getString(R.string.day) + " " + (dayIndex + 1) + ": " + currentExerciseToFinish.getDetailWorkoutEntity().getWorkoutList().get(dayIndex).getName();
            } else {
                workoutName = context.getResources().getString(R.string.weekly_challenge);
            }

            // The track holds the date text, the plan name when one was found (otherwise the
            // program name), the label, the current time in milliseconds, the rounded minutes and
            // the converted duration.
            WorkoutTrackEntity workoutTrackEntity = new WorkoutTrackEntity(dateString,
                    isWorkoutPlan && myPlanEntity != null ? myPlanEntity.getProgramName() : currentExerciseToFinish.getProgramName(),
                    workoutName,
                    System.currentTimeMillis(),
                    desiredMinutes,
                    ExerciseHelper.convertEighthsToFloat(duration),
                    false);

            // A stored entry may have no track list yet, so one is created before inserting.
            if (dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).getWorkoutTrackEntities() == null) {
                dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).setWorkoutTrackEntities(new ArrayList<>());
            }

            // Inserting at index 0 keeps the newest track first.
            dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).getWorkoutTrackEntities().add(0, workoutTrackEntity);

            // Calories grow by the same convertEighthsToFloat(duration) value stored in the track,
            // and minutes grow by the rounded-up count.
            dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).setCalories(caloriesEntity + ExerciseHelper.convertEighthsToFloat(duration));
            dailyReportEntityArrayList.get(dailyReportEntityArrayList.size() - 1).setMinutes(minutesEntity + desiredMinutes);

            // The whole modified list is written back so that the updated last entry is persisted.
            AppPrefs.setDailyReport(this.context,dailyReportEntityArrayList);
        }
    }

    @Override
    public void onClick(View view) {
        // Closing dismisses the panel without logging any feedback.
        if (view == closeButton)
        {
            if (listener != null) {
                listener.onDismissed();
            }
        } else if (view == difficultyOption)
        {
            // Each option toggles independently, so several reasons can be selected at once.
            difficultyOption.setSelected(!difficultyOption.isSelected());
            showSubmitButton();
        }
        else if (view == instructionsOption) {
            instructionsOption.setSelected(!instructionsOption.isSelected());
            showSubmitButton();
        }
        else if (view == videoOption) {
            videoOption.setSelected(!videoOption.isSelected());
            showSubmitButton();
        }
        else if (view == languageOption) {
            languageOption.setSelected(!languageOption.isSelected());
            showSubmitButton();
        }
        else if (view == otherOption) {
            otherOption.setSelected(!otherOption.isSelected());
            showSubmitButton();
        }
        else if (view == submitButton) {
            // Disabling the button first means repeated taps cannot log the events or toast again
            // while the panel is being dismissed.
            submitButton.setEnabled(false);

            // Each selected reason is logged as its own "workout_not_finished_feedback" event
            // carrying its text under "feedback_content". If nothing is selected, no event is
            // sent, but the toast and the dismissal still happen.
            if (difficultyOption.isSelected()) {
                Bundle bundle = new Bundle();
                bundle.putString("feedback_content", "The exercise is too difficult");
                AnalyticsLogger.getInstance(this.context).logEventWithBundle("workout_not_finished_feedback", bundle);
            }

            if (instructionsOption.isSelected()) {
                Bundle bundle = new Bundle();
                bundle.putString("feedback_content", "Instructions are not clear");
                AnalyticsLogger.getInstance(this.context).logEventWithBundle("workout_not_finished_feedback", bundle);
            }

            if (videoOption.isSelected()) {
                Bundle bundle = new Bundle();
                bundle.putString("feedback_content", "Video training is not attractive");
                AnalyticsLogger.getInstance(this.context).logEventWithBundle("workout_not_finished_feedback", bundle);
            }

            if (languageOption.isSelected()) {
                Bundle bundle = new Bundle();
                bundle.putString("feedback_content", "Not support my language");
                AnalyticsLogger.getInstance(this.context).logEventWithBundle("workout_not_finished_feedback", bundle);
            }

            if (otherOption.isSelected()) {
                final Bundle bundle = new Bundle();
                bundle.putString("feedback_content", "Other");
                AnalyticsLogger.getInstance(this.context).logEventWithBundle("workout_not_finished_feedback", bundle);
            }

            ToastHelper.showShortToast(this.context,
                    context.getResources().getString(R.string.thank_you_for_the_feedback));
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    public void setWorkoutNotFinishedViewListener(WorkoutNotFinishedListener workoutNotFinishedListener) {
        listener = workoutNotFinishedListener;
    }

    /**
     * Initializes the views in the view layout XML and sets on click listeners
     * to the necessary views
     *
     * @param context the context
     */
    private void initViews(Context context, AttributeSet attributeSet)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the layout is inflated with this view as root and attached to it, inflate
        // returns this same RelativeLayout, so rootView refers to the panel itself.
        this.rootView = inflater.inflate(R.layout.view_layout_workout_not_finished, this);

        this.closeButton = rootView.findViewById(R.id.btn_window_close);
        this.timeText = rootView.findViewById(R.id.txt_minute);
        this.difficultyOption = rootView.findViewById(R.id.option_difficult);
        this.instructionsOption = rootView.findViewById(R.id.option_instructions_not_clear);
        this.videoOption = rootView.findViewById(R.id.option_video_not_attractive);
        this.languageOption = rootView.findViewById(R.id.option_language_not_supported);
        this.otherOption = rootView.findViewById(R.id.option_other);
        this.submitButton = rootView.findViewById(R.id.btnRateApp);

        ImageView bg = rootView.findViewById(R.id.bg);
        // Glide loads the background drawable into bg using this view's context.
        Glide.with(this.context).load(R.drawable.bg_workout_session).into(bg);

        // A touch listener on the whole panel receives touches that reach the panel.
        this.rootView.setOnTouchListener(new WorkoutNotFinishedTouchListener(this));

        // All seven clickable views route to onClick, which tells them apart by reference.
        this.closeButton.setOnClickListener(this);
        this.difficultyOption.setOnClickListener(this);
        this.instructionsOption.setOnClickListener(this);
        this.videoOption.setOnClickListener(this);
        this.languageOption.setOnClickListener(this);
        this.otherOption.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    /**
     * Updates the values on the view and saves the Workout Track Entity to finish and be added to the
     * daily report
     *
     * @param programId The ID of the exercise
     * @param isWorkoutPlan Whether the exercise is a workout plan or not
     * @param dayIndex The day index if the exercise is a program
     * @param duration The duration of the exercise in seconds
     */
    final void showResult(int programId, boolean isWorkoutPlan, int dayIndex, int duration) {
        // Each call also saves a new track entry, so calling it twice for one session adds the
        // session to the report twice.
        this.timeText.setText(NumberFormatter.format2(ExerciseHelper.convertEighthsToFloat(duration)));
        this.saveWorkoutTrack(programId, isWorkoutPlan, dayIndex, duration);
    }

    /**
     * @return whether this view is being shown or not
     */
    public boolean isShowing()
    {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return getVisibility() == View.VISIBLE;
    }

    public void show(int programId, boolean isWorkoutPlan, int dayIndex, int duration)
    {
        // Only an INVISIBLE panel slides in. A GONE or already visible panel ignores the call, and
        // its session values are dropped.
        if (getVisibility() == View.INVISIBLE)
        {
            // The slide covers the distance from AnimUtils over 300 ms, and the session values
            // travel with the animator listener.
            int distance = AnimUtils.getSlideDistance(context);
            SlideAnimations.slideInHorizontal(this,
                    distance,
                    300L,
                    new WorkoutNotFinishedAnimatorListener(this, programId, isWorkoutPlan, dayIndex, duration));
        }
    }
}
