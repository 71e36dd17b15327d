/*
 * Pairs an exercise id with its list of cues, as read from a per-language TTS asset file.
 * ExerciseHelper.attachTtsDetails indexes these entries by exercise id.
 */
package com.evvavo.asana.yogaposes.meditation.pojo.exercise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TTSExerciseEntity {
    @Expose
    @SerializedName("exercise_id")
    private int mExerciseId;

    @Expose
    @SerializedName("tts_detail")
    private List<TTSEntity> mTTSEntity;

    public void setExerciseId(int exerciseId) {
        mExerciseId = exerciseId;
    }

    public void setTTSEntity(List<TTSEntity> TTSEntity) {
        mTTSEntity = TTSEntity;
    }

    public int getExerciseId() {
        return mExerciseId;
    }

    public List<TTSEntity> getTTSEntity() {
        return mTTSEntity;
    }
}
