/*
 * Playback begins on the player handed to onPrepared, once its preparation has finished, rather
 * than on any player stored in the activity.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import android.media.MediaPlayer;

/**
 * Starts the background music once its player has prepared.
 */
class MediaLoadListener implements MediaPlayer.OnPreparedListener {

    final WorkoutActivity activity;

    MediaLoadListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
