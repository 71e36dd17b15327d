/*
 * Turns each Firebase data message into a notification. onMessageReceived passes only the data map
 * to showNotification, which picks a tap target and builds the notification. It then posts the
 * notification at once, or hands it to ImageLoadRunnable and NotificationImageTarget to post once
 * the image resolves. Every path uses notification id 103, so each push replaces the last one
 * shown.
 */
package com.evvavo.asana.yogaposes.meditation.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.activity.SplashActivity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = MessagingService.class.getName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is read; a message's notification payload is ignored here.
        showNotification(remoteMessage.getData());
    }

    // Nhan token moi
    @Override
    public void onNewToken(String token) {
        // Logs only that a token arrived, not its value.
        Log.e(TAG, "onNewToken");
        storeToken(token);
    }

    private void storeToken(String token) {

    }

    private void showNotification(Map<String, String> data) {
        // Missing keys come back null, and TextUtils.isEmpty treats null and "" alike in the url
        // checks below.
        String url = data.get("imageUrl");
        String clickUrl = data.get("url");
        String title = data.get("title");
        String text = data.get("content");
        String messageName = data.get("message_name");

        try {
            Intent intent;
            // Without a click url, the tap opens the app carrying message_name; with one, any app
            // that handles ACTION_VIEW for that URI opens it.
            if (TextUtils.isEmpty(clickUrl)) {
                // Mo ung dung neu khong co url
                intent = new Intent(getApplicationContext(), SplashActivity.class);
                intent.setAction("com.evvavo.asana.yogaposes.meditation.action_click_notify_pushed");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("message_name", messageName);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // FLAG_ONE_SHOT lets the intent fire only once. Every push uses request code 0, so
            // FLAG_UPDATE_CURRENT gives a still pending intent this push's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_icon_noti_simple)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Once a channel with this id exists, later creation calls update only its name and
            // description, so lights and vibration come from whichever of this service or
            // AlarmReceiver created it first. The pattern waits 0 ms, vibrates 500, pauses 500,
            // then vibrates 500.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(getString(R.string.app_name));
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{0, 500, 500, 500});
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // With an image, posting to the main thread returns at once, so the notification
            // appears only when NotificationImageTarget gets a bitmap or a failure.
            if (!TextUtils.isEmpty(url)) {
                NotificationImageTarget target = new NotificationImageTarget(this, title, text, mNotifyBuilder, notificationManager);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new ImageLoadRunnable(this, url, target));
            } else {
                notificationManager.notify(103, mNotifyBuilder.build());
            }
        } catch (Exception ex) {
            // A failure before notify is printed and dropped, leaving that push without a
            // notification. The finally block still logs the analytics event, so the count covers
            // pushes received rather than notifications shown.
            ex.printStackTrace();
        } finally {
            // Gui Analytics
            AnalyticsLogger.getInstance(this).logEvent("notification_fcm_received");
        }
    }
}
