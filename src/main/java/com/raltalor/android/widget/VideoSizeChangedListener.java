/*
 * Copies the player's reported width and height into the video view, where onMeasure uses them to
 * keep the aspect ratio, and matches the SurfaceTexture buffer to them.
 */
package com.raltalor.android.widget;

import android.media.MediaPlayer;

/**
 * Keeps the texture buffer and layout in step with the player when the video's dimensions change.
 */
class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    final TextureVideoView videoView;

    VideoSizeChangedListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        // Sizes come from the player rather than the callback arguments; a zero in either leaves
        // the buffer and layout untouched.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getSurfaceTexture().setDefaultBufferSize(videoView.videoWidth, videoView.videoHeight);
            // PreparedListener resizes the buffer but never requests layout, so a new layout pass
            // for a new size comes from here.
            videoView.requestLayout();
        }
    }
}
