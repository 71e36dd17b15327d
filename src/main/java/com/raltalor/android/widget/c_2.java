package com.raltalor.android.widget;

import android.media.MediaPlayer;

class c_2 implements MediaPlayer.OnCompletionListener {

    final TextureVideoView a;

    c_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both a.c and a.d are set to 5 before a.k runs, so the listener sees the updated values.
        a.c = 5;
        a.d = 5;
        if (a.j != null) {
            a.j.hide();
        }
        if (a.k != null) {
            a.k.onCompletion(a.f);
        }
    }
}
