/*
 * Gson model of a workout program: its identity, descriptive strings, numeric settings, string
 * lists of targets and body parts, and a nested DetailWorkoutEntity holding the day schedule.
 * mCurrentProgress carries no JSON annotations and is otherwise set through setCurrentProgress or
 * the copy constructor. The copy constructor is the only constructor declared, so the class has no
 * no-arg constructor.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.program;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramEntity {

    /**
     * A primitive int, so a missing program_id reads as 0 instead of null, unlike the boxed
     * numeric fields below.
     */
    @SerializedName("program_id")
    @Expose
    private int programId;
    @SerializedName("program_name")
    @Expose
    private String programName;
    @SerializedName("calories_burned")
    @Expose
    private Integer caloriesBurned;
    @SerializedName("number_workout")
    @Expose
    private Integer numberWorkout;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image_cover")
    @Expose
    private String imageCover;
    @SerializedName("level")
    @Expose
    private Integer level;
    /**
     * Boxed Boolean that is null when absent, so testing getEnableStatus() directly in an if
     * throws on unboxing.
     */
    @SerializedName("enable_status")
    @Expose
    private Boolean enableStatus;
    @SerializedName("program_type")
    @Expose
    private String programType;
    /**
     * Kept as a string exactly as the feed sends it; no parsing happens here.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("detail_workout")
    @Expose
    private DetailWorkoutEntity mDetailWorkoutEntity;
    @SerializedName("target")
    @Expose
    private List<String> target = null;
    @SerializedName("time_per_workout")
    @Expose
    private Integer timePerWorkout;
    @SerializedName("body_part")
    @Expose
    private List<String> bodyPart = null;
    @SerializedName("style")
    @Expose
    private String style;

    private int mCurrentProgress;

    /**
     * Copies info field by field. Strings and boxed numbers are immutable, so sharing them has no
     * side effects, but target and bodyPart are the same list objects as in info, so editing one
     * program's list changes the other.
     */
    public ProgramEntity(ProgramEntity info) {
        this.programId = info.getProgramId();
        this.programName = info.getProgramName();
        this.caloriesBurned = info.getCaloriesBurned();
        this.numberWorkout = info.getNumberWorkout();
        this.description = info.getDescription();
        this.imageCover = info.getImageCover();
        this.level = info.getLevel();
        this.enableStatus = info.getEnableStatus();
        this.programType = info.getProgramType();
        this.price = info.getPrice();
        this.target = info.getTarget();
        this.timePerWorkout = info.getTimePerWorkout();
        this.bodyPart = info.getBodyPart();
        this.style = info.getStyle();
        // The one nested copy: the schedule gets its own workout list, though its WorkoutDayEntity
        // days are still shared, so marking a day passed in the copy also marks it in info. info's
        // schedule and its list must be non-null or this line throws NullPointerException.
        this.mDetailWorkoutEntity = new DetailWorkoutEntity(info.getDetailWorkoutEntity());
        // Copied too, so the new program starts at the same progress as info.
        this.mCurrentProgress = info.getCurrentProgress();
    }

    public List<String> getBodyPart() {
        return bodyPart;
    }

    public Integer getCaloriesBurned() {
        return caloriesBurned;
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    public String getDescription() {
        return description;
    }

    public DetailWorkoutEntity getDetailWorkoutEntity() {
        return mDetailWorkoutEntity;
    }

    public Boolean getEnableStatus() {
        return enableStatus;
    }

    public String getImageCover() {
        return imageCover;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getNumberWorkout() {
        return numberWorkout;
    }

    public String getPrice() {
        return price;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramType() {
        return programType;
    }

    public String getStyle() {
        return style;
    }

    public List<String> getTarget() {
        return target;
    }

    public Integer getTimePerWorkout() {
        return timePerWorkout;
    }

    public void setBodyPart(List<String> bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setCaloriesBurned(Integer caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    public void setCurrentProgress(int mCurrentProgress) {
        this.mCurrentProgress = mCurrentProgress;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailWorkoutEntity(DetailWorkoutEntity mDetailWorkoutEntity) {
        this.mDetailWorkoutEntity = mDetailWorkoutEntity;
    }

    public void setEnableStatus(Boolean enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNumberWorkout(Integer numberWorkout) {
        this.numberWorkout = numberWorkout;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTarget(List<String> target) {
        this.target = target;
    }

    public void setTimePerWorkout(Integer timePerWorkout) {
        this.timePerWorkout = timePerWorkout;
    }
}
