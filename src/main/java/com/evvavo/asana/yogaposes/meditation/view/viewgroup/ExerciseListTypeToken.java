/*
 * Subclassing TypeToken captures the full generic type ArrayList<ExerciseEntity>, which lets Gson
 * build ExerciseEntity elements when it parses a list.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;

import java.util.ArrayList;

class ExerciseListTypeToken extends TypeToken<ArrayList<ExerciseEntity>> {
    final AddExerciseResponseCallback outer;

    ExerciseListTypeToken(AddExerciseResponseCallback outer) {
        this.outer = outer;
    }
}
