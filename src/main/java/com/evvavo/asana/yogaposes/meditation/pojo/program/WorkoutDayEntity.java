/*
 * Gson model of one day in a program's schedule, with its id, name, calories, duration and a list
 * of integers from exercise_list, plus three fields kept in the app for a reminder and a passed
 * flag. Those three fields lack annotations and start at false and 0 on a new object.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.program;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkoutDayEntity {

    @SerializedName("day_id")
    @Expose
    private Integer dayId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("calories_burned")
    @Expose
    private Integer caloriesBurned;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * The getter returns this list itself, and DetailWorkoutEntity's copy constructor shares day
     * objects, so a change to a day reaches every copy holding it.
     */
    @SerializedName("exercise_list")
    @Expose
    private List<Integer> exerciseList = null;

    // json extra info
    private boolean reminderEnable;
    /**
     * Stored as a raw long; nothing here checks or converts it.
     */
    private long reminderDate;
    /**
     * Plain boolean, so a day counts as not passed until setPassed(true) is called.
     */
    private boolean passed;

    public Integer getCaloriesBurned() {
        return caloriesBurned;
    }

    public Integer getDayId() {
        return dayId;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<Integer> getExerciseList() {
        return exerciseList;
    }

    public String getName() {
        return name;
    }

    public long getReminderDate() {
        return reminderDate;
    }

    public boolean isPassed() {
        return passed;
    }

    public boolean isReminderEnable() {
        return reminderEnable;
    }

    public void setCaloriesBurned(Integer caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    public void setDayId(Integer dayId) {
        this.dayId = dayId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setExerciseList(List<Integer> exerciseList) {
        this.exerciseList = exerciseList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setReminderDate(long reminderDate) {
        this.reminderDate = reminderDate;
    }

    public void setReminderEnable(boolean reminderEnable) {
        this.reminderEnable = reminderEnable;
    }
}
