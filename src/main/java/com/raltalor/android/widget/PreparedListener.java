/*
 * Runs when asynchronous preparation finishes and moves the video view from preparing to prepared
 * (state 2), enabling pause and both seek directions. It then notifies the view's prepared
 * listener, enables the controller, and reads the video size. After that it sizes the texture
 * buffer and either starts playback or shows the paused controller.
 */
package com.raltalor.android.widget;

import android.media.MediaPlayer;

/**
 * Applies seekWhenPrepared as a seek and starts playback when the target state is 3.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final TextureVideoView videoView;

    PreparedListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // State 2 must be set before the seekTo and start calls below. Those calls act on the
        // player only in a playback state; otherwise they would just record seekWhenPrepared and
        // the target again.
        videoView.currentState = 2;

        // All three capabilities are set true every time; nothing here asks the stream whether it
        // supports them.
        videoView.canSeekForward = videoView.canSeekBack = videoView.canPause = true;

        if (videoView.onPreparedListener != null) {
            // The view's listener is handed the view's mediaPlayer, not the mp argument.
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }
        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }
        // The size is read after the outer listener has run, so that listener still sees the
        // videoWidth and videoHeight from before.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        // A nonzero seekWhenPrepared is applied before any start, so playback begins from that position.
        int seekToPosition = videoView.seekWhenPrepared;
        if (seekToPosition != 0) {
            // The player is now prepared, so seekTo seeks at once and resets seekWhenPrepared to
            // 0. The local copy keeps the old value for the controller check below.
            videoView.seekTo(seekToPosition);
        }
        // With a zero size the buffer is not resized, but a target state of 3 still starts playback below.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getSurfaceTexture().setDefaultBufferSize(videoView.videoWidth, videoView.videoHeight);
            if (videoView.targetState == 3) {
                videoView.start();
                if (videoView.mediaController != null) {
                    videoView.mediaController.show();
                }
            } else if (!videoView.isPlaying() &&
                    (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
                // show(0) only when paused after a seek or past position 0.
                if (videoView.mediaController != null) {
                    videoView.mediaController.show(0);
                }
            }
        } else if (videoView.targetState == 3) {
            videoView.start();
        }
    }
}
