/*
 * Retrofit callback that fills the detail view's workout recycler with exercises: the string body
 * is passed through SecureStringUtils.decryptString, parsed by Gson into an ArrayList of
 * ExerciseEntity and wrapped in an ExerciseAdapter.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.google.gson.Gson;
import com.evvavo.asana.yogaposes.meditation.adapter.ExerciseAdapter;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.SecureStringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgramDetailExerciseCallback implements Callback<String> {

    final ProgramDetailView programDetailView;

    ProgramDetailExerciseCallback(ProgramDetailView programDetailView) {
        this.programDetailView = programDetailView;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure is only logged; the recycler keeps its current adapter.
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Retrofit leaves body() null for non-success responses, so those skip the update.
        if (response != null && response.body() != null) {
            try {
                Gson gson = new Gson();
                Type listType = new ExerciseListTypeToken2(this).getType();
                ArrayList<ExerciseEntity> list = gson.fromJson(SecureStringUtils.decryptString(response.body()), listType);

                programDetailView.workoutRecycler.setAdapter(new ExerciseAdapter(programDetailView.context, list));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
