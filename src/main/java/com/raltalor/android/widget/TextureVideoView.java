package com.raltalor.android.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

/**
 * Video view that plays through a MediaPlayer onto a TextureView. The player is opened once both a
 * path and the surface (set by h_2 when the texture becomes available) are there. States in c (now)
 * and d (wanted): -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl {

    private Uri uri;
    int c = 0;
    int d = 0;
    Surface e = null;
    MediaPlayer f = null;
    int h;
    int i;
    MediaController j;
    MediaPlayer.OnCompletionListener k;
    MediaPlayer.OnPreparedListener l;
    int m;
    MediaPlayer.OnErrorListener n;
    MediaPlayer.OnInfoListener o;
    int p;
    boolean q;
    boolean r;
    boolean s;
    private boolean shouldRequestAudioFocus = true;

    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        h = 0;
        i = 0;
        setSurfaceTextureListener(new h_2(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        c = 0;
        d = 0;
    }

    /**
     * Keeps the video's aspect ratio inside the space the parent offers; before the size is known
     * the default measure applies.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(h, widthMeasureSpec);
        int height = getDefaultSize(i, heightMeasureSpec);
        if (h > 0 && i > 0) {
            if (h * height > width * i) {
                height = width * i / h;
            } else if (h * height < width * i) {
                width = height * h / i;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        p = 0;
        d();
        requestLayout();
        invalidate();
    }

    /**
     * Stops and releases the player; the view stays idle until a new path is set.
     */
    public void a() {
        if (f != null) {
            f.stop();
            f.release();
            f = null;
            c = 0;
            d = 0;
            abandonAudioFocus();
        }
    }

    /**
     * Opens the player for the current path. Without a path or a surface yet it does nothing;
     * h_2 calls it again once the surface exists.
     */
    void d() {
        if (uri == null || e == null) {
            return;
        }
        // Any earlier player is released, but the wanted state is kept for the new one.
        a(false);
        if (shouldRequestAudioFocus) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            f = new MediaPlayer();
            f.setOnPreparedListener(new b_2(this));
            f.setOnVideoSizeChangedListener(new a_2(this));
            f.setOnCompletionListener(new c_2(this));
            f.setOnErrorListener(new f_2(this));
            f.setOnInfoListener(new d_2(this));
            f.setOnBufferingUpdateListener(new g_2(this));
            m = 0;
            f.setDataSource(getContext(), uri);
            f.setSurface(e);
            f.setAudioStreamType(AudioManager.STREAM_MUSIC);
            f.setScreenOnWhilePlaying(true);
            f.prepareAsync();
            c = 1;
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
            // Reported like a playback error, so the error listener decides what happens next.
            new f_2(this).onError(f, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Releases the player; clearTargetState also forgets that playback was wanted.
     */
    void a(boolean clearTargetState) {
        if (f != null) {
            f.reset();
            f.release();
            f = null;
            c = 0;
            if (clearTargetState) {
                d = 0;
            }
            abandonAudioFocus();
        }
    }

    private void abandonAudioFocus() {
        if (shouldRequestAudioFocus) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(null);
        }
    }

    public void setMediaController(MediaController controller) {
        if (j != null) {
            j.hide();
        }
        j = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (f != null && j != null) {
            j.setMediaPlayer(this);
            View anchorView = getParent() instanceof View ? (View) getParent() : this;
            j.setAnchorView(anchorView);
            j.setEnabled(isInPlaybackState());
        }
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        l = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        n = listener;
    }

    private boolean isInPlaybackState() {
        return f != null && c != -1 && c != 0 && c != 1;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            f.start();
            c = 3;
        }
        d = 3;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && f.isPlaying()) {
            f.pause();
            c = 4;
        }
        d = 4;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? f.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? f.getCurrentPosition() : 0;
    }

    /**
     * Before the player is prepared the position is kept in p and applied by b_2.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            f.seekTo(msec);
            p = 0;
        } else {
            p = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && f.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return f != null ? m : 0;
    }

    @Override
    public boolean canPause() {
        return q;
    }

    @Override
    public boolean canSeekBackward() {
        return r;
    }

    @Override
    public boolean canSeekForward() {
        return s;
    }

    @Override
    public int getAudioSessionId() {
        return f != null ? f.getAudioSessionId() : 0;
    }
}
