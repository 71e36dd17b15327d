/*
 * Shows a workout program's schedule as a marked calendar with a date header, reminder time,
 * reminder switch and action button, and slides in and out horizontally. updateSchedule fills the
 * shared workouts list, either from a saved program or by generating daily dates for a new one,
 * then colours each workout day and picks the texts. It needs initView, run by both constructors,
 * to have bound the views first. The time row opens a picker seeded from the first workout, and
 * the action button shows a loading view before a delayed SaveScheduleTask.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.haibin.calendarview.CalendarView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.util.TimeFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ProgramScheduleView extends LinearLayout implements View.OnClickListener {
    Context context;
    private View rootView;
    private Toolbar toolbar;
    TextView dayText;
    TextView monthText;
    TextView tipText;
    TextView statusText;
    TextView timeText;
    Switch reminderSwitch;
    private RelativeLayout timeLayout;
    Button actionButton;
    CalendarView calendarView;
    int programId;
    /**
     * Schedule currently shown, cleared and refilled by each updateSchedule call; its first entry
     * seeds the header time and the time picker, and its first and last entries bound the calendar
     * range.
     */
    ArrayList<WorkoutDayEntity> workouts = new ArrayList<>();

    /**
     * True when the program is scheduled fresh from today rather than read from saved programs; it
     * also changes past-day colouring, texts and back handling.
     */
    boolean isCustom;
    /**
     * Starts false; while false, back on a saved program hides without asking.
     */
    boolean hasChanges = false;

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as parent attaches the layout and returns this view, so rootView and
        // this are the same object and either can be searched for children.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_program_schedule, this);

        toolbar = rootView.findViewById(R.id.toolbar);
        dayText = rootView.findViewById(R.id.tv_day);
        monthText = rootView.findViewById(R.id.tv_month);
        tipText = rootView.findViewById(R.id.tv_status_tip);
        statusText = rootView.findViewById(R.id.tv_status);
        timeText = rootView.findViewById(R.id.tv_time);
        reminderSwitch = rootView.findViewById(R.id.switch_reminder);
        actionButton = rootView.findViewById(R.id.bt_confirm);
        timeLayout = rootView.findViewById(R.id.rl_time);
        calendarView = findViewById(R.id.calendarView);

        toolbar.setNavigationOnClickListener(new ProgramScheduleClickListener(this));
        rootView.setOnTouchListener(new ProgramScheduleTouchListener(this));
        timeLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == timeLayout) {
            // Reads the first workout's reminder, so workouts must be non-empty when the time row
            // is tapped, or get(0) throws.
            showTimePicker(workouts.get(0).getReminderDate());
        } else if (v == actionButton) {
            reloadWithLoading();
        }
    }

    final void updateSchedule(int id, boolean isCustomSchedule){
        isCustom = isCustomSchedule;

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added; the same 1-based month is used for the
        // today check and the calendar marks.
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthTitle = TimeFormat.monthAbbreviation(month);


        dayText.setText(day + "");
        monthText.setText(monthTitle);

        programId = id;
        workouts.clear();

        if (!isCustom) {
            // get detail of program
            ArrayList<ProgramEntity> programEntities = AppPrefs.getMyProgram(context);
            ProgramEntity currentProgram = null;
            for (ProgramEntity entity : programEntities) {
                if (entity.getProgramId() == programId) {
                    currentProgram = entity;
                    break;
                }
            }
            // With no saved program matching the id, the method returns here: workouts stays
            // empty, the calendar keeps its previous marks and the reminder listener is not
            // attached.
            if (currentProgram == null) return;
            workouts.addAll(currentProgram.getDetailWorkoutEntity().getWorkoutList());

            Calendar reminderTime = Calendar.getInstance();
            reminderTime.setTimeInMillis(workouts.get(0).getReminderDate());
            timeText.setText(TimeFormat.padTwoDigits(reminderTime.get(Calendar.HOUR_OF_DAY)) + ":" + TimeFormat.padTwoDigits(reminderTime.get(Calendar.MINUTE)));

        } else {
            // A fresh schedule shows 15:00, the same hour and minute set on the generated
            // reminders below.
            timeText.setText(TimeFormat.padTwoDigits(15) + ":" + TimeFormat.padTwoDigits(0));
            ProgramEntity program = ExerciseHelper.getProgramById(context, programId);
            workouts.addAll(program.getDetailWorkoutEntity().getWorkoutList());

            // schedule one workout a day from today at 15:00, skipping a day after every restBetween workouts
            int restBetween = program.getDetailWorkoutEntity().getDayRestBetween();
            Calendar reminderTime = Calendar.getInstance();
            reminderTime.setTimeInMillis(System.currentTimeMillis());
            // Only hour and minute are set, so seconds and milliseconds keep the current time's
            // values.
            reminderTime.set(Calendar.HOUR_OF_DAY, 15);
            reminderTime.set(Calendar.MINUTE, 0);
            int countRest = 0;
            for (int i = 0; i < workouts.size(); i++) {
                workouts.get(i).setPassed(false);
                workouts.get(i).setReminderEnable(true);
                workouts.get(i).setReminderDate(reminderTime.getTimeInMillis());
                reminderTime.add(Calendar.DAY_OF_MONTH, 1);
                countRest++;
                // Example with restBetween 2 and three workouts from day D: D and D+1 are
                // scheduled, the counter reaches 2 so D+2 is skipped, and the third lands on D+3;
                // a restBetween of 0 or 1 leaves a gap after every workout.
                if (countRest >= restBetween) {
                    reminderTime.add(Calendar.DAY_OF_MONTH, 1);
                    countRest = 0;
                }
            }

        }

        if (workouts.size() > 0) {
            reminderSwitch.setChecked(workouts.get(0).isReminderEnable());

            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.setTimeInMillis(workouts.get(0).getReminderDate());
            endDate.setTimeInMillis(workouts.get(workouts.size() - 1).getReminderDate());

            // The calendar is limited to the days from the first to the last workout's reminder,
            // with months passed 1-based.
            calendarView.setRange(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH),
                    endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH));

            boolean isWorkoutToday = false;
            Map<String, com.haibin.calendarview.Calendar> schemesSports = new HashMap();
            for (WorkoutDayEntity workoutDay : workouts) {
                Calendar reminderTime = Calendar.getInstance();
                reminderTime.setTimeInMillis(workoutDay.getReminderDate());
                // Only day and month are compared, so a workout on the same date in another year
                // also counts as today.
                if (reminderTime.get(Calendar.DAY_OF_MONTH) == day && reminderTime.get(Calendar.MONTH) + 1 == month) {
                    isWorkoutToday = true;
                }
                // Example: a reminder more than one hour (3,600,000 ms) in the past and not passed
                // gets the future colour on a custom schedule and the missed colour otherwise; a
                // passed workout keeps the passed colour, and an unpassed one within the last hour
                // or later gets the future colour.
                int color = R.color.my_program_day_passed;
                if (workoutDay.getReminderDate() < System.currentTimeMillis() - 3600000) {
                    if (!workoutDay.isPassed()) {
                        if (isCustom) {
                            color = R.color.my_program_day_future;
                        } else {
                            color = R.color.my_program_day_missed;
                        }
                    } else {
                        color = R.color.my_program_day_passed;
                    }
                } else {
                    if (!workoutDay.isPassed()) {
                        color = R.color.my_program_day_future;
                    }
                }
                // Two equal schemes are built, one whose toString is the key and one stored as
                // value; workouts on the same date share a key, so the last one's colour wins.
                schemesSports.put(createScheme(reminderTime.get(Calendar.YEAR), reminderTime.get(Calendar.MONTH) + 1, reminderTime.get(Calendar.DAY_OF_MONTH), context.getResources().getColor(color), "").toString(),
                        createScheme(reminderTime.get(Calendar.YEAR), reminderTime.get(Calendar.MONTH) + 1, reminderTime.get(Calendar.DAY_OF_MONTH), context.getResources().getColor(color), ""));
            }

            calendarView.setSchemeDate(schemesSports);
            calendarView.scrollToCurrent();

            // Custom schedules hide the tip and show a done label; saved ones show a tip and
            // status that depend on whether any workout falls on today.
            if (isCustom) {
                tipText.setVisibility(GONE);
                statusText.setText(context.getResources().getString(R.string.schedule_custom_day));
                actionButton.setText(context.getResources().getString(R.string.done));
            } else {
                tipText.setVisibility(VISIBLE);
                actionButton.setText(context.getResources().getString(R.string.schedule_include_to_program));
                if (isWorkoutToday) {
                    tipText.setText(context.getResources().getString(R.string.schedule_custom_rest_time));
                    statusText.setText(context.getResources().getString(R.string.today_workout));
                } else {
                    tipText.setText(context.getResources().getString(R.string.schedule_my_program_1));
                    statusText.setText(context.getResources().getString(R.string.schedule_notify));
                }
            }

        }

        // Attached after the switch's state is set above, so on the first call that setChecked
        // reaches no listener.
        reminderSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this));
    }

    /**
     * Shows the loading view, then runs SaveScheduleTask 500 ms later on the looper of the thread
     * that called this.
     */
    private void reloadWithLoading(){
        LoadingView.getInstance(context).show(context);
        new Handler().postDelayed(new SaveScheduleTask(this), 500);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }


    public ProgramScheduleView(Context context) {
        super(context);
        // context is stored before initView because the other methods read this field rather than
        // getContext().
        this.context = context;
        initView(context, null);
    }

    public ProgramScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Seeds the picker with the hour of day and minute of currentDate; the yes button gets the
     * picker and dialog via TimePickerConfirmListener, the no button the dialog via
     * DismissDialogListener.
     */
    private void showTimePicker(long currentDate) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button noBtn = dialog.findViewById(R.id.bt_no);
        Button yesBtn = dialog.findViewById(R.id.bt_yes);
        TimePicker timePicker = dialog.findViewById(R.id.time_picker);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDate);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        yesBtn.setOnClickListener(new TimePickerConfirmListener(this, timePicker, dialog));
        noBtn.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Builds a calendar-library date with a 1-based month, a colour int and scheme text; this view
     * always passes empty text.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar scheme = new com.haibin.calendarview.Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setSchemeColor(color);
        scheme.setScheme(text);
        return scheme;
    }

    public void showAnimated(final int id, boolean isCustomSchedule) {
        // Only a view that is INVISIBLE slides in; a GONE or already visible one is left as is,
        // and the id and mode go to ScheduleShowListener.
        if (getVisibility() == INVISIBLE) {
            SlideAnimations.slideInHorizontal(this, AnimUtils.getSlideDistance(context), 300L, new ScheduleShowListener(this, id, isCustomSchedule));
        }
    }

    public void hideAnimated() {
        if (getVisibility() == VISIBLE) {
            SlideAnimations.slideOutHorizontal(this, AnimUtils.getSlideDistance(context), 300L, new ProgramScheduleHideListener(this));
        }
    }

    public void handleBack() {
        // A custom schedule always hides without a prompt; a saved one prompts only when
        // hasChanges is set, with the negative button on ScheduleConfirmListener and the positive
        // on ScheduleDismissListener.
        if (isCustom) {
            hideAnimated();
        } else {
            if (hasChanges) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(context.getString(R.string.dialog_title_warning));
                alertDialog.setMessage(context.getString(R.string.dialog_confirm_save_program_detail));
                alertDialog.setNegativeButton(context.getString(R.string.no), new ScheduleConfirmListener(this));
                alertDialog.setPositiveButton(context.getString(R.string.yes), new ScheduleDismissListener(this));
                alertDialog.create().show();
            } else {
                hideAnimated();
            }
        }
    }
}
