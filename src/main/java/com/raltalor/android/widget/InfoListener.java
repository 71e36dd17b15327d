/*
 * Passes player info events on to the video view's info listener, when one is set.
 */
package com.raltalor.android.widget;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {

    final TextureVideoView videoView;

    InfoListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
        // Forwards to the view's info listener with the raw player; returns true whether or not one is set.
        if (videoView.onInfoListener != null) {
            videoView.onInfoListener.onInfo(mp, arg1, arg2);
        }
        // The outer listener's own boolean result is ignored.
        return true;
    }
}
