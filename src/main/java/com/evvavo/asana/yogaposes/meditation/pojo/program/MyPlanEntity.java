/*
 * Plain model without Gson annotations that ties a program's id, name and calories to a list of
 * ExerciseEntity objects and a reminder time and switch. It can be built empty and filled through
 * setters, built with every field at once, or copied from another plan.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.program;

import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;

import java.util.ArrayList;

public class MyPlanEntity {


    private int programId;
    private String programName;
    /**
     * Boxed, so unlike programId it can be null, as it is after the no-arg constructor.
     */
    private Integer caloriesBurned;
    //info of day workout
    private ArrayList<ExerciseEntity> exerciseList = null;
    private long reminderDate;
    private boolean reminderEnable;

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show in this plan.
     */
    public MyPlanEntity(int programId, String programName, Integer caloriesBurned, ArrayList<ExerciseEntity> exerciseList, long reminderDate, boolean reminderEnable) {
        this.programId = programId;
        this.programName = programName;
        this.caloriesBurned = caloriesBurned;
        this.exerciseList = exerciseList;
        this.reminderDate = reminderDate;
        this.reminderEnable = reminderEnable;
    }

    public MyPlanEntity() {
    }

    /**
     * Gives the copy its own ArrayList holding the same ExerciseEntity objects, so reordering the
     * copy's list leaves info untouched while editing an exercise affects both. A null list in
     * info makes the ArrayList constructor throw NullPointerException.
     */
    public MyPlanEntity(MyPlanEntity info) {
        this.programId = info.getProgramId();
        this.programName = info.getProgramName();
        this.caloriesBurned = info.getCaloriesBurned();
        this.exerciseList = new ArrayList<>(info.getExerciseList());
        this.reminderDate = info.getReminderDate();
        this.reminderEnable = info.isReminderEnable();
    }

    public Integer getCaloriesBurned() {
        return caloriesBurned;
    }

    public ArrayList<ExerciseEntity> getExerciseList() {
        return exerciseList;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public long getReminderDate() {
        return reminderDate;
    }

    public boolean isReminderEnable() {
        return reminderEnable;
    }

    public void setCaloriesBurned(Integer caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    public void setExerciseList(ArrayList<ExerciseEntity> exerciseList) {
        this.exerciseList = exerciseList;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setReminderDate(long reminderDate) {
        this.reminderDate = reminderDate;
    }

    public void setReminderEnable(boolean reminderEnable) {
        this.reminderEnable = reminderEnable;
    }
}
