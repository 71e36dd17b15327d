/*
 * Handles the network reply for the exercise list. The body is decrypted, parsed by Gson into
 * ExerciseEntity items, appended to the view's list and shown through a new
 * SelectableExerciseAdapter. On a network error, a missing body or a parse error, the loading
 * overlay is hidden and the help dialog opens.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.google.gson.Gson;
import com.evvavo.asana.yogaposes.meditation.adapter.SelectableExerciseAdapter;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.SecureStringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddExerciseResponseCallback implements Callback<String> {
    final AddExerciseView view;

    AddExerciseResponseCallback(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        t.printStackTrace();
        LoadingView.getInstance(view.context).hide(null);
        view.showHelpDialog();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // A missing response or body is handled like a failure. Because this return comes before
        // the try, the finally block does not run, so the overlay is hidden in this branch itself.
        if (response == null || response.body() == null) {
            LoadingView.getInstance(view.context).hide(null);
            view.showHelpDialog();
            return;
        }
        try {
            Gson gson = new Gson();
            Type type = new ExerciseListTypeToken(this).getType();
            ArrayList<ExerciseEntity> list = gson.fromJson(SecureStringUtils.decryptString(response.body()), type);
            // If parsing yields null, addAll throws, and the catch below opens the help dialog
            // while the finally block still hides the overlay.
            view.exercises.addAll(list);
            view.recyclerView.setAdapter(new SelectableExerciseAdapter(view.context, view.exercises));
        } catch (Exception e) {
            e.printStackTrace();
            view.showHelpDialog();
        } finally {
            LoadingView.getInstance(view.context).hide(null);
        }
    }
}
