/*
 * Copies the player's buffering progress into the video view, where getBufferPercentage reports it
 * while a player exists.
 */
package com.raltalor.android.widget;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final TextureVideoView videoView;

    BufferingUpdateListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100, as MediaPlayer reports it.
        videoView.currentBufferPercentage = percent;
    }
}
