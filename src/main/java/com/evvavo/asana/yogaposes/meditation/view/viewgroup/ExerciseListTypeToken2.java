/*
 * Subclass of Gson's TypeToken that captures ArrayList<ExerciseEntity>, so the element type
 * survives erasure and Gson can build the list; it keeps a reference to the callback that creates
 * it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;

import java.util.ArrayList;

class ExerciseListTypeToken2 extends TypeToken<ArrayList<ExerciseEntity>> {

    final ProgramDetailExerciseCallback taskCallback;

    ExerciseListTypeToken2(ProgramDetailExerciseCallback taskCallback) {
        this.taskCallback = taskCallback;
    }
}
