package com.raltalor.android.widget;

import android.media.MediaPlayer;

/**
 * Applies a.p as a seek and starts playback when a.d is 3.
 */
class b_2 implements MediaPlayer.OnPreparedListener {

    final TextureVideoView a;

    b_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        a.c = 2;

        a.s = a.r = a.q = true;

        if (a.l != null) {
            // a.l is handed a.f, not the mp argument.
            a.l.onPrepared(a.f);
        }
        if (a.j != null) {
            a.j.setEnabled(true);
        }
        a.h = mp.getVideoWidth();
        a.i = mp.getVideoHeight();

        // A nonzero a.p is applied before any start, so playback begins from that position.
        int seekToPosition = a.p;
        if (seekToPosition != 0) {
            a.seekTo(seekToPosition);
        }
        // With a zero size the buffer is not resized, but a.d == 3 still starts playback below.
        if (a.h != 0 && a.i != 0) {
            a.getSurfaceTexture().setDefaultBufferSize(a.h, a.i);
            if (a.d == 3) {
                a.start();
                if (a.j != null) {
                    a.j.show();
                }
            } else if (!a.isPlaying() &&
                    (seekToPosition != 0 || a.getCurrentPosition() > 0)) {
                // show(0) only when paused after a seek or past position 0.
                if (a.j != null) {
                    a.j.show(0);
                }
            }
        } else if (a.d == 3) {
            a.start();
        }
    }
}
