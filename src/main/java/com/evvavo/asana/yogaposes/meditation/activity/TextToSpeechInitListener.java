/*
 * Init listener for WorkoutActivity's textToSpeech; it reads the language from AppPrefs when the
 * engine reports, not when the listener is created.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.speech.tts.TextToSpeech;

import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

import java.util.Locale;

/**
 * Sets the voice to the app's language once the TextToSpeech engine is ready.
 */
class TextToSpeechInitListener implements TextToSpeech.OnInitListener {

    final WorkoutActivity activity;

    TextToSpeechInitListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // The engine may report before the constructor's result is stored in the field.
        if (status == TextToSpeech.SUCCESS && activity.textToSpeech != null) {
            // A failed init leaves the engine's voice unchanged; the Locale is built from the
            // language code alone, with no country.
            activity.textToSpeech.setLanguage(new Locale(AppPrefs.getLanguageCode(activity)));
        }
    }
}
