package com.raltalor.android.widget;

import android.media.MediaPlayer;

/**
 * Keeps the texture buffer and layout in step with the player when the video's dimensions change.
 */
class a_2 implements MediaPlayer.OnVideoSizeChangedListener {

    final TextureVideoView a;

    a_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        a.h = mp.getVideoWidth();
        a.i = mp.getVideoHeight();
        // Sizes come from the player rather than the callback arguments; a zero in either leaves
        // the buffer and layout untouched.
        if (a.h != 0 && a.i != 0) {
            a.getSurfaceTexture().setDefaultBufferSize(a.h, a.i);
            a.requestLayout();
        }
    }
}
