package com.raltalor.android.widget;

import android.media.MediaPlayer;

class d_2 implements MediaPlayer.OnInfoListener {

    final TextureVideoView a;

    d_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
        // Forwards to a.o with the raw player; returns true whether or not a.o is set.
        if (a.o != null) {
            a.o.onInfo(mp, arg1, arg2);
        }
        return true;
    }
}
