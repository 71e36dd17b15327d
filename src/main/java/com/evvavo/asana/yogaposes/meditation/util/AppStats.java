/*
 * Reads and updates three int values in one private preferences file: counts of finished workouts
 * and app opens, and a stored progress number for a beginner program. Each method opens the file
 * by name on every call. The increment methods read the current value through their getter and
 * write it back plus one.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters live in the private preferences file com.evvavo.asana.yogaposes.meditation_fb. Every key
 * reads 0 until first written.
 */
public class AppStats {
  public static int getFinishedWorkoutCount(Context vContext) {
    SharedPreferences prefs = vContext.getSharedPreferences(
        "com.evvavo.asana.yogaposes.meditation_fb",
        Context.MODE_PRIVATE
    );
    return prefs.getInt("num_finished_workout", 0);
  }

  public static int getOpenAppCount(Context vContext) {
    SharedPreferences prefs = vContext.getSharedPreferences(
        "com.evvavo.asana.yogaposes.meditation_fb",
        Context.MODE_PRIVATE
    );
    return prefs.getInt("num_open_app", 0);
  }

  public static int getBeginnerProgress(Context vContext) {
    SharedPreferences prefs = vContext.getSharedPreferences(
        "com.evvavo.asana.yogaposes.meditation_fb",
        Context.MODE_PRIVATE
    );
    return prefs.getInt("yoga_for_beginner_30_days_progress", 0);
  }

  public static void incrementFinishedWorkout(Context vContext) {
    SharedPreferences prefs = vContext.getSharedPreferences(
        "com.evvavo.asana.yogaposes.meditation_fb",
        Context.MODE_PRIVATE
    );
    SharedPreferences.Editor editor = prefs.edit();
    // Read, add, write: a stored 4 becomes 5. apply updates the in-memory value at once and writes
    // to disk in the background.
    editor.putInt("num_finished_workout", getFinishedWorkoutCount(vContext) + 1);
    editor.apply();
  }

  public static void incrementOpenApp(Context vContext) {
    SharedPreferences prefs = vContext.getSharedPreferences(
        "com.evvavo.asana.yogaposes.meditation_fb",
        Context.MODE_PRIVATE
    );
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("num_open_app", getOpenAppCount(vContext) + 1);
    editor.apply();
  }

  public static void setBeginnerProgress(Context vContext, int vProgress) {
    SharedPreferences prefs = vContext.getSharedPreferences(
        "com.evvavo.asana.yogaposes.meditation_fb",
        Context.MODE_PRIVATE
    );
    SharedPreferences.Editor editor = prefs.edit();
    // Stored as given, with no range check.
    editor.putInt("yoga_for_beginner_30_days_progress", vProgress);
    editor.apply();
  }
}
