/*
 * Sets and clears reminder alarms that broadcast to AlarmReceiver: exact one-shot alarms for each
 * future day of a program, one daily inexact repeating alarm for a user plan, and a one-shot
 * sale-off alarm an hour ahead. The program and plan schedulers first call their cancel methods,
 * so rescheduling replaces alarms rather than adding to them. The program and sale-off schedulers
 * also enable BootReceiver. Intents carry the program id, day id and a plan flag as extras.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.WorkoutDayEntity;
import com.evvavo.asana.yogaposes.meditation.receiver.AlarmReceiver;
import com.evvavo.asana.yogaposes.meditation.receiver.BootReceiver;

import java.util.Calendar;

/**
 * Reminder alarms for AlarmReceiver are kept apart by request code: programId*10000 + dayId per
 * program day, -20000 - programId per plan (negative, so never a program day's code), and 2 for the
 * sale-off alarm.
 */
public class AlarmScheduler {
  /**
   * Rebuilds the same action, receiver and request code each day got when it was scheduled, so
   * AlarmManager can match and drop that day's alarm. Cancelling a day that had no alarm does
   * nothing.
   */
  public static void cancelProgramAlarms(Context vContext, ProgramEntity vProgramEntity) {
    AlarmManager alarmManager = (AlarmManager) vContext
        .getSystemService(Context.ALARM_SERVICE);
    for (WorkoutDayEntity day : vProgramEntity.getDetailWorkoutEntity().getWorkoutList()) {
      Intent intent = new Intent(vContext, AlarmReceiver.class);
      intent.setAction("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE");
      intent.putExtra(
          "practice_program_id",
          vProgramEntity.getProgramId()
      );
      intent.putExtra(
          "practice_day_id",
          day.getDayId()
      );
      intent.putExtra(
          "practice_is_my_plan",
          false
      );
      // Request code is unique per program day
      PendingIntent pendingIntent = PendingIntent.getBroadcast(
          vContext,
          vProgramEntity.getProgramId() * 10000 + day.getDayId(),
          intent,
          PendingIntent.FLAG_CANCEL_CURRENT
      );
      // Clears the alarm, then cancels the PendingIntent itself so it can no longer be sent.
      if (pendingIntent != null) {
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
      }
    }
  }

  public static void scheduleProgramAlarms(Context vContext, ProgramEntity vProgramEntity) {
    // Cancelling first removes every old day alarm, including days whose reminder time has changed
    // or now lies in the past.
    cancelProgramAlarms(vContext, vProgramEntity);
    // The first day's reminder flag switches the whole program on or off; the other days' flags
    // are not read. An empty workout list makes get(0) throw IndexOutOfBoundsException.
    WorkoutDayEntity firstDay = vProgramEntity.getDetailWorkoutEntity().getWorkoutList().get(0);
    if (!firstDay.isReminderEnable()) {
      return;
    }
    AlarmManager alarmManager = (AlarmManager) vContext
        .getSystemService(Context.ALARM_SERVICE);
    ComponentName receiver = new ComponentName(vContext, BootReceiver.class);
    PackageManager pm = vContext.getPackageManager();
    // Enables the BootReceiver component; DONT_KILL_APP keeps the running process alive through
    // the change.
    pm.setComponentEnabledSetting(
        receiver,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    );
    for (WorkoutDayEntity day : vProgramEntity.getDetailWorkoutEntity().getWorkoutList()) {
      // Only days whose reminder time is still ahead get an alarm, so a past day is skipped rather
      // than firing at once.
      if (System.currentTimeMillis() < day.getReminderDate()) {
        Intent intent = new Intent(vContext, AlarmReceiver.class);
        intent.setAction("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE");
        intent.putExtra(
            "practice_program_id",
            vProgramEntity.getProgramId()
        );
        intent.putExtra(
            "practice_day_id",
            day.getDayId()
        );
        intent.putExtra(
            "practice_is_my_plan",
            false
        );
        // Program 3, day 7 gets code 30007, the same code that cancelProgramAlarms builds, so a
        // later cancel matches this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            vContext,
            vProgramEntity.getProgramId() * 10000 + day.getDayId(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT
        );
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            day.getReminderDate(),
            pendingIntent
        );
      }
    }
  }

  /**
   * A plan has no day id, so its code is -20000 - programId: plan 5 gives -20005, apart from
   * program 2, day 5 (20005).
   */
  public static void cancelMyPlanAlarm(Context vContext, MyPlanEntity vMyPlanEntity) {
    AlarmManager alarmManager = (AlarmManager) vContext
        .getSystemService(Context.ALARM_SERVICE);
    Intent intentMain = new Intent(vContext, AlarmReceiver.class);
    intentMain.setAction("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE");
    intentMain.putExtra(
        "practice_program_id",
        vMyPlanEntity.getProgramId()
    );
    intentMain.putExtra(
        "practice_is_my_plan",
        true
    );
    PendingIntent pendingIntentMain = PendingIntent.getBroadcast(
        vContext,
        -20000 - vMyPlanEntity.getProgramId(),
        intentMain,
        0
    );
    alarmManager.cancel(pendingIntentMain);
  }

  /**
   * Only the reminder's hour and minute are used and its date is ignored; the alarm repeats about
   * once a day from the next matching time.
   */
  public static void scheduleMyPlanAlarm(Context vContext, MyPlanEntity vMyPlanEntity) {
    cancelMyPlanAlarm(vContext, vMyPlanEntity);
    if (!vMyPlanEntity.isReminderEnable()) {
      return;
    }
    AlarmManager alarmManager = (AlarmManager) vContext
        .getSystemService(Context.ALARM_SERVICE);
    Calendar calendarReminderTime = Calendar.getInstance();
    calendarReminderTime.setTimeInMillis(vMyPlanEntity.getReminderDate());
    Intent intentMain = new Intent(vContext, AlarmReceiver.class);
    intentMain.setAction("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_PRACTICE");
    intentMain.putExtra(
        "practice_program_id",
        vMyPlanEntity.getProgramId()
    );
    intentMain.putExtra(
        "practice_is_my_plan",
        true
    );
    PendingIntent pendingIntentMain = PendingIntent.getBroadcast(
        vContext,
        -20000 - vMyPlanEntity.getProgramId(),
        intentMain,
        0
    );
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // If today's reminder time has already passed, start tomorrow
    if ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > calendarReminderTime
        .get(Calendar.HOUR_OF_DAY)) || (calendarReminderTime
        .get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        && (Calendar.getInstance().get(
        Calendar.MINUTE) > calendarReminderTime.get(Calendar.MINUTE)))) {
      // At 14:30 with a 14:10 reminder the hours match and 30 > 10, so the start moves to tomorrow
      // at 14:10. At exactly 14:10 the minutes are equal and today's 14:10 is kept.
      calendar.add(Calendar.DAY_OF_YEAR, 1);
    }
    calendar.set(
        Calendar.HOUR_OF_DAY,
        calendarReminderTime.get(Calendar.HOUR_OF_DAY)
    );
    calendar.set(
        Calendar.MINUTE,
        calendarReminderTime.get(Calendar.MINUTE)
    );
    calendar.set(Calendar.SECOND, 0);
    // Inexact repeating lets the system batch the alarm near the daily time instead of firing at
    // the exact minute.
    alarmManager.setInexactRepeating(
        AlarmManager.RTC_WAKEUP,
        calendar.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY,
        pendingIntentMain
    );
  }

  /**
   * Has no cancel step; request code 2 with FLAG_CANCEL_CURRENT cancels any earlier matching
   * PendingIntent before the new one is made.
   */
  public static void scheduleSaleOffAlarm(Context vContext) {
    AlarmManager alarmManager = (AlarmManager) vContext
        .getSystemService(Context.ALARM_SERVICE);
    ComponentName receiver = new ComponentName(vContext, BootReceiver.class);
    PackageManager pm = vContext.getPackageManager();
    pm.setComponentEnabledSetting(
        receiver,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        PackageManager.DONT_KILL_APP
    );
    Intent intent = new Intent(vContext, AlarmReceiver.class);
    intent.setAction("com.evvavo.asana.yogaposes.meditation.ACTION_ALARM_SALE_OFF");
    PendingIntent pendingIntent = PendingIntent.getBroadcast(
        vContext,
        2,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT
    );
    // Fires one hour from now
    alarmManager.setExact(
        AlarmManager.RTC_WAKEUP,
        System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
        pendingIntent
    );
  }
}
