/*
 * Retrofit callback for the exercise list request. A failure, a null response or body, or any
 * exception while parsing leads to showLoadError on the activity. Otherwise the body passes
 * through SecureStringUtils.decryptString and is parsed by Gson into an ArrayList<ExerciseEntity>,
 * using ExerciseListTypeToken for the element type. The list then goes to prepareExerciseData
 * together with the name of the workout at the activity's dayId.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.google.gson.Gson;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.SecureStringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WorkoutExerciseCallback implements Callback<String> {
    final WorkoutActivity activity;
    final ProgramEntity programEntity;

    WorkoutExerciseCallback(WorkoutActivity activity, ProgramEntity entity) {
        this.activity = activity;
        this.programEntity = entity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        this.activity.showLoadError();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response == null || response.body() == null) {
            this.activity.showLoadError();
            return;
        }
        try {
            Gson gson = new Gson();
            // The token's subclass keeps the generic argument, so Gson builds ExerciseEntity
            // elements.
            Type type = new ExerciseListTypeToken(this).getType();
            ArrayList<ExerciseEntity> list = gson.fromJson(SecureStringUtils.decryptString(response.body()), type);
            this.activity.prepareExerciseData(list,
                    this.programEntity.getDetailWorkoutEntity().getWorkoutList().get(this.activity.dayId).getName());
        } catch (Exception e) {
            this.activity.showLoadError();
        }
    }
}
