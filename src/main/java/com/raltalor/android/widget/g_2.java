package com.raltalor.android.widget;

import android.media.MediaPlayer;

class g_2 implements MediaPlayer.OnBufferingUpdateListener {

    final TextureVideoView a;

    g_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100, as MediaPlayer reports it.
        a.m = percent;
    }
}
