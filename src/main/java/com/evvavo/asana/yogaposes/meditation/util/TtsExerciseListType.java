/*
 * Captures the full generic type ArrayList<TTSExerciseEntity> for Gson, which a plain class
 * literal would lose to erasure. ExerciseHelper.attachTtsDetails uses it to parse the TTS asset
 * files.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.TTSExerciseEntity;

import java.util.ArrayList;

final class TtsExerciseListType extends TypeToken<ArrayList<TTSExerciseEntity>> {
}
