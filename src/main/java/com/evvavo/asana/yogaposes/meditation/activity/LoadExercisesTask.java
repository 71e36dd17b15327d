/*
 * Runs as an AsyncTask: doInBackground attaches the cue details to the given exercises off the
 * main thread, and onPostExecute, on the main thread, puts the result into the activity's fields,
 * adapter, list view and title before choosing how the first exercise starts. The same object then
 * serves as the preload callback and as the Runnable that onReady posts to activity.handler, so
 * loadCurrentExercise runs on the handler's thread after preloading. The activity fields written
 * here are shared with WorkoutActivity, which reads them while the workout runs.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.os.AsyncTask;

import com.evvavo.asana.yogaposes.meditation.adapter.ExerciseAdapter3;
import com.evvavo.asana.yogaposes.meditation.config.VideoCacheHelper;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ExerciseHelper;

import java.util.ArrayList;

/**
 * Attaches the spoken cues of the app's language off the main thread, then hands the exercises to
 * the activity and starts the first one once its video is cached.
 */
class LoadExercisesTask extends AsyncTask<Void, Void, ArrayList<ExerciseEntity>> implements VideoCacheHelper.PreloadCallback, Runnable {

    final WorkoutActivity activity;
    final ArrayList<ExerciseEntity> exercises;
    /**
     * Shown only when loading succeeds; on a null result the title is never applied.
     */
    final String title;

    LoadExercisesTask(WorkoutActivity activity, ArrayList<ExerciseEntity> exercises, String title) {
        this.activity = activity;
        this.exercises = exercises;
        this.title = title;
    }

    @Override
    protected ArrayList<ExerciseEntity> doInBackground(Void... voids) {
        // Reads tts/<language>.json; null stays null when the response held no list.
        return ExerciseHelper.attachTtsDetails(activity, exercises, AppPrefs.getLanguageCode(activity));
    }

    @Override
    protected void onPostExecute(ArrayList<ExerciseEntity> list) {
        // An empty or undecodable response parses to null and ends in the load error.
        if (list == null) {
            activity.showLoadError();
            return;
        }
        // The activity's list is replaced before the adapter is built, so both refer to the same
        // returned list.
        activity.exercises = list;
        activity.exerciseAdapter = new ExerciseAdapter3(activity, list, 0, activity);
        activity.exerciseList.setAdapter(activity.exerciseAdapter);
        activity.titleView.setText(title);
        // The index is reset and the running flag set before any exercise loads, because both
        // branches below end in loadCurrentExercise.
        activity.currentIndex = 0;
        activity.isWorkoutRunning = true;
        if (VideoCacheHelper.isAllCached(activity, list)) {
            // Online, or offline with every video cached: the videos are fetched in order and the
            // workout starts when the first one is in the cache.
            VideoCacheHelper.preloadVideos(activity, list, this);
        } else {
            // Offline with videos missing: loadCurrentExercise skips each uncached one.
            activity.loadCurrentExercise();
        }
    }

    /**
     * Called on the preload thread; the first exercise is loaded on the main thread.
     */
    @Override
    public void onReady() {
        activity.handler.post(this);
    }

    @Override
    public void run() {
        activity.loadCurrentExercise();
    }
}
