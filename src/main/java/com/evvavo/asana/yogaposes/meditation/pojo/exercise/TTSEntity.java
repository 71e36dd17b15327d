/*
 * One spoken cue: its text, an id, and the start time that ExerciseEntity uses as the key for
 * ordering cues.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.exercise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TTSEntity {
    @Expose
    @SerializedName("start_time")
    private Integer startTime;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("tts_id")
    private String ttsId;

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTtsId() {
        return ttsId;
    }

    public void setTtsId(String ttsId) {
        this.ttsId = ttsId;
    }
}
