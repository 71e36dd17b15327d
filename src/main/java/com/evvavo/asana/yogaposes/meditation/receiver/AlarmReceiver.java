/*
 * Turns alarm broadcasts into a custom-layout notification. onReceive checks the action and builds
 * an intent to SplashActivity carrying a matching action and extras. It fills the layout's text
 * from the practice program or with fixed promotion text, then posts under an id from
 * generateNotificationId. Practice alarms look the program name up in the saved plans or through
 * ExerciseHelper; sale-off alarms are dropped while AdManager reports itself disabled, and any
 * other action posts nothing.
 */
package com.evvavo.asana.yogaposes.meditation.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Formats day of month, hour, minute and second in the default time zone as one number: the
     * 5th at 09:03:07 gives "05090307", parsed as 5090307, and the largest value, 31235959, stays
     * under Integer.MAX_VALUE. Locale.US keeps the digits ASCII so parseInt accepts them. Two
     * alarms fired in the same second share an id, and the later notification replaces the
     * earlier.
     */
    public int generateNotificationId() {
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Xac nhan lai thong tin Intent
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // Khoi tao cac doi tuong Notification
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }

        // Creating a channel whose id already exists keeps its settings, so this can run on every
        // alarm; MessagingService uses the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getResources().getString(R.string.default_notification_channel_id), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }

        // Khoi tao Intent toi App khi click vao Notification
        Intent openAppIntent = new Intent(context, SplashActivity.class);
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing SplashActivity in the task,
        // closing activities above it, instead of creating another copy.
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_custom_notification_daily_remind);
        PendingIntent pendingIntent;
        int notificationId = generateNotificationId();

        // Redirect neu la notification ve nhac nho luyen tap
        if (intent.getAction().equals("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE")) {
            // A missing extra gives program id 0 and a non-plan lookup.
            int programId = intent.getIntExtra("practice_program_id", 0);
            boolean isMyPlan = intent.getBooleanExtra("practice_is_my_plan", false);

            openAppIntent.setAction("action_open_practice_from_notify");
            openAppIntent.putExtra("practice_program_id", programId);
            openAppIntent.putExtra("practice_is_my_plan", isMyPlan);
            // PendingIntents match by action, not by extras, so each notification's id is its request
            // code: a newer practice alarm leaves the extras of any earlier one still shown alone.
            pendingIntent = PendingIntent.getActivity(context, notificationId, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (isMyPlan) {
                // If no saved plan has this id, the content line keeps the layout's own text.
                ArrayList<MyPlanEntity> myPlans = AppPrefs.getMyPlanList(context);
                for (MyPlanEntity plan : myPlans) {
                    if (plan.getProgramId() == programId) {
                        contentView.setTextViewText(R.id.notification_content, plan.getProgramName());

                        break;
                    }
                }
            } else {
                ProgramEntity program = ExerciseHelper.getProgramById(context, programId);
                // An unknown id yields an empty content line rather than a crash.
                String name = program != null ? program.getProgramName() : "";

                contentView.setTextViewText(R.id.notification_content, name);
            }

            //Redirect neu la notification ve sale off
        } else if (intent.getAction().equals("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_SALE_OFF")) {
            if (AdManager.getInstance().isDisabled()) {
                return;
            }

            openAppIntent.setAction("action_open_saleoff_from_notify");
            // With a fixed request code of 0, every sale-off notification shares one
            // PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
            pendingIntent = PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            contentView.setTextViewText(R.id.notification_title, "Promotion for Beginners");
            contentView.setTextViewText(R.id.notification_content, "70% discount for all yoga courses");

        } else {
            // Returning for any other action also ensures pendingIntent is assigned before the
            // builder uses it.
            return;
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getResources().getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.ic_icon_noti_simple)
                        .setColor(context.getResources().getColor(R.color.pal_bluegrey_active))
                        .setContent(contentView)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true);
        mNotificationManager.notify(notificationId, mBuilder.build());
    }
}
