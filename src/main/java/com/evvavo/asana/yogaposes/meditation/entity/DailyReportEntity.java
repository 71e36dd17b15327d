/*
 * Holds one day's workout summary: the date as separate day, month and year ints, calorie and
 * minute totals, and the list of tracked workouts for that day. The constructor starts the list
 * empty. The getter hands back the live list, so a caller that adds to it changes this report, and
 * the setter stores the caller's list by reference. Totals are stored as given and are not
 * recomputed from the list.
 */
package com.evvavo.asana.yogaposes.meditation.entity;

import java.util.ArrayList;

public class DailyReportEntity {
  private ArrayList<WorkoutTrackEntity> mWorkoutTrackEntities;
  private int mDay;
  private int mMonth;
  private int mYear;
  private float mCalories;
  private int mMinutes;

  public DailyReportEntity(
      int vDay,
      int vMonth,
      int vYear,
      float vCalories,
      int vMinutes
  ) {
    this.mDay = vDay;
    this.mMonth = vMonth;
    this.mYear = vYear;
    this.mCalories = vCalories;
    this.mMinutes = vMinutes;
    this.mWorkoutTrackEntities = new ArrayList<>();
  }

  public ArrayList<WorkoutTrackEntity> getWorkoutTrackEntities() {
    return mWorkoutTrackEntities;
  }

  public void setWorkoutTrackEntities(ArrayList<WorkoutTrackEntity> vWorkoutTrackEntities) {
    mWorkoutTrackEntities = vWorkoutTrackEntities;
  }

  public int getDay() {
    return mDay;
  }

  public void setDay(int vDay) {
    mDay = vDay;
  }

  public int getMonth() {
    return mMonth;
  }

  public void setMonth(int vMonth) {
    mMonth = vMonth;
  }

  public int getYear() {
    return mYear;
  }

  public void setYear(int vYear) {
    mYear = vYear;
  }

  public float getCalories() {
    return mCalories;
  }

  public void setCalories(float vCalories) {
    mCalories = vCalories;
  }

  public int getMinutes() {
    return mMinutes;
  }

  public void setMinutes(int vMinutes) {
    mMinutes = vMinutes;
  }
}
