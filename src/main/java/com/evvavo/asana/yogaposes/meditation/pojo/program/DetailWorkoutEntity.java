/*
 * Gson model of a program's schedule: the day_rest_between count and the ordered list of
 * WorkoutDayEntity days.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.program;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailWorkoutEntity {

    @SerializedName("day_rest_between")
    @Expose
    private Integer dayRestBetween;
    @SerializedName("workout_list")
    @Expose
    private List<WorkoutDayEntity> workoutList = null;

    /**
     * Gives the new object its own ArrayList, so adding or removing days here leaves info's list
     * alone, but the WorkoutDayEntity objects are shared. Both info and its list must be non-null;
     * a null list makes the ArrayList constructor throw NullPointerException.
     */
    public DetailWorkoutEntity(DetailWorkoutEntity info) {
        this.dayRestBetween = info.getDayRestBetween();
        this.workoutList = new ArrayList<WorkoutDayEntity>(info.getWorkoutList());
    }

    public Integer getDayRestBetween() {
        return dayRestBetween;
    }

    public List<WorkoutDayEntity> getWorkoutList() {
        return workoutList;
    }

    public void setDayRestBetween(Integer dayRestBetween) {
        this.dayRestBetween = dayRestBetween;
    }

    public void setWorkoutList(List<WorkoutDayEntity> workoutList) {
        this.workoutList = workoutList;
    }
}
