/*
 * Holds one exercise as Gson maps it from JSON keys such as exercise_id, name, duration and the
 * media URLs. The tts_detail key is bound to the raw string ttsString. The parsed spoken cues live
 * separately in a SparseArray keyed by start time, which only setTtsDetail fills.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.exercise;

import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExerciseEntity {
    @Expose
    @SerializedName("exercise_id")
    private Integer exerciseId;

    /**
     * UI selection state with no JSON key mapping of its own.
     */
    private boolean selected;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("duration")
    private Integer duration;

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("tts_detail")
    private String ttsString;

    /**
     * Starts empty, so getTtsDetail returns an empty map rather than null for an exercise that
     * never received cues.
     */
    private SparseArray<TTSEntity> ttsDetail = new SparseArray<>();

    public Integer getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(Integer exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SparseArray<TTSEntity> getTtsDetail() {
        return ttsDetail;
    }

    /**
     * Adds to the existing map rather than replacing it. Each cue goes under its start time, and a
     * later cue with the same start time overwrites the earlier one: cues at 0, 5 and 5 leave two
     * entries. A null start time throws NullPointerException when it is unboxed as the key.
     */
    public void setTtsDetail(ArrayList<TTSEntity> ttsDetail) {
        for (TTSEntity tts : ttsDetail) {
            this.ttsDetail.put(tts.getStartTime(), tts);
        }
    }

    public String getTtsString() {
        return ttsString;
    }

    public void setTtsString(String ttsString) {
        this.ttsString = ttsString;
    }
}
