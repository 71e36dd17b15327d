/*
 * Edits a reminder made of an on/off switch and a time of day, and returns both to the caller
 * together when OK is pressed. The constructor stores the starting time in milliseconds and the
 * starting flag. ReminderSwitchListener and TimePickerConfirmListener write the package-visible
 * fields enabled, time, timeRow and timeText directly, so those fields are shared state.
 * showTimePicker opens a second dialog seeded from time, and only that dialog's confirm button
 * changes time.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;

import com.evvavo.asana.yogaposes.meditation.R;

import java.util.Calendar;

public class ReminderDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ReminderListener listener;

    /**
     * Epoch milliseconds; only the hour and minute are ever edited, and the date part carries
     * over.
     */
    long time;

    /**
     * Follows the switch once its listener has fired.
     */
    boolean enabled;

    private Switch reminderSwitch;

    RelativeLayout timeRow;

    TextView timeText;

    private Button okButton;

    public ReminderDialog(Context context, long time, boolean enabled, ReminderListener listener) {
        super(context);
        this.context = context;
        this.time = time;
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then reports the current enabled and time values; the listener may be
        // null.
        if (view == okButton) {
            dismiss();
            if (listener != null) {
                listener.onReminderSet(enabled, time);
            }
        } else if (view == timeRow) {
            // Tapping the time row opens the picker.
            showTimePicker();
        }
    }

    /**
     * 弹窗创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不需要标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reminder);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 支持返回键取消
        setCancelable(true);
        // 初始化和绑定View
        initViews();
        // 更新开关状态
        updateSwitch();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        reminderSwitch = findViewById(R.id.reminder_switch);
        timeRow = findViewById(R.id.reminder_time_row);
        timeText = findViewById(R.id.reminder_time_text);
        okButton = findViewById(R.id.btn_reminder_ok);

        // 监听
        okButton.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        // Attached before updateSwitch runs, so the initial setChecked can drive the time row and
        // its text.
        reminderSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(this));
    }

    /**
     * Shows a dialog to pick the reminder time.
     */
    private void showTimePicker() {
        // A separate plain dialog; this one stays open beneath it.
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatButton negative = dialog.findViewById(R.id.bt_no);
        AppCompatButton positive = dialog.findViewById(R.id.bt_yes);
        TimePicker picker = dialog.findViewById(R.id.time_picker);

        final Calendar calendar = Calendar.getInstance();
        // The same Calendar goes to the confirm listener, which keeps its date and seconds and
        // replaces only the hour and minute.
        calendar.setTimeInMillis(time);

        // setCurrentHour takes a 24-hour value, which matches HOUR_OF_DAY.
        picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        positive.setOnClickListener(new TimePickerConfirmListener(this, picker, calendar, dialog));
        negative.setOnClickListener(new TimePickerCancelListener(this, dialog));

        dialog.show();
    }

    private void updateSwitch() {
        // CompoundButton calls its listener only when the state actually changes, so if the switch
        // already has this state, the time row keeps its layout visibility and timeText is not
        // filled.
        reminderSwitch.setChecked(enabled);
    }

    // 监听器接口
    public interface ReminderListener {
        // 回调函数
        void onReminderSet(boolean enabled, long time);
    }
}
