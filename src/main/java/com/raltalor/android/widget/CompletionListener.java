/*
 * Handles the end of playback: it marks the video view completed (state 5) in both its current and
 * target state, hides any media controller, and passes the event on to the view's own completion
 * listener.
 */
package com.raltalor.android.widget;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final TextureVideoView videoView;

    CompletionListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both states are set to 5 before the view's completion listener runs, so it sees the updated values.
        videoView.currentState = 5;
        videoView.targetState = 5;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.onCompletionListener != null) {
            // The view's listener receives the view's mediaPlayer field, not the mp argument.
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
