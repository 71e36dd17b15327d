/*
 * Captures the generic type ArrayList<ExerciseEntity> in a TypeToken subclass, so getType() can
 * tell Gson which element type to build when parsing a list of exercises.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;

import java.util.ArrayList;

class ExerciseListTypeToken extends TypeToken<ArrayList<ExerciseEntity>> {
    final WorkoutExerciseCallback callback;

    ExerciseListTypeToken(WorkoutExerciseCallback callback) {
        this.callback = callback;
    }
}
