/*
 * Record of one tracked workout: two names, a date-time string, a long time value, minutes,
 * calories and a status flag, each stored exactly as passed with no checks.
 */
package com.evvavo.asana.yogaposes.meditation.entity;

public class WorkoutTrackEntity {
  private String mWorkoutName;
  private String mWorkoutDayName;
  private String mDateTime;
  private int mMinutes;
  private long mTimeWorkout;
  private float mCalories;
  private boolean mStatus;

  /**
   * The three String parameters come first, date-time, then name, then day name; swapping any two
   * of them still compiles and silently stores the wrong text.
   */
  public WorkoutTrackEntity(
      String vDateTime,
      String vWorkoutName,
      String vWorkoutDayName,
      long vTimeWorkout,
      int vMinutes,
      float vCalories,
      boolean vStatus
  ) {
    this.mDateTime = vDateTime;
    this.mWorkoutName = vWorkoutName;
    this.mWorkoutDayName = vWorkoutDayName;
    this.mTimeWorkout = vTimeWorkout;
    this.mMinutes = vMinutes;
    this.mCalories = vCalories;
    this.mStatus = vStatus;
  }

  public float getCalories() {
    return mCalories;
  }

  public void setCalories(float vCalories) {
    mCalories = vCalories;
  }

  public String getDateTime() {
    return mDateTime;
  }

  public void setDateTime(String vDateTime) {
    mDateTime = vDateTime;
  }

  public int getMinutes() {
    return mMinutes;
  }

  public void setMinutes(int vMinutes) {
    mMinutes = vMinutes;
  }

  public boolean getStatus() {
    return mStatus;
  }

  public void setStatus(boolean vStatus) {
    mStatus = vStatus;
  }

  public long getTimeWorkout() {
    return mTimeWorkout;
  }

  public void setTimeWorkout(long vTimeWorkout) {
    mTimeWorkout = vTimeWorkout;
  }

  public String getWorkoutDayName() {
    return mWorkoutDayName;
  }

  public void setWorkoutDayName(String vWorkoutDayName) {
    mWorkoutDayName = vWorkoutDayName;
  }

  public String getWorkoutName() {
    return mWorkoutName;
  }

  public void setWorkoutName(String vWorkoutName) {
    mWorkoutName = vWorkoutName;
  }
}
