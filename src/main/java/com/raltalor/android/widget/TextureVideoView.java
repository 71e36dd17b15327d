/*
 * Plays one video URI through a MediaPlayer drawn onto this TextureView and exposes it to a
 * MediaController. Setting a URI opens the player as soon as a surface exists. From then on, the
 * package-private listener classes write preparation, size, buffering, completion, error and
 * surface-loss results back into the fields below. Calls such as start, pause and seekTo act on
 * the player only in a playback state; otherwise they just record what is wanted, and the prepared
 * and surface listeners apply it later.
 */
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
 * path and the surface (set by SurfaceListener when the texture becomes available) are there. States
 * in currentState and targetState (wanted): -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed.
 */
public class TextureVideoView extends TextureView implements MediaController.MediaPlayerControl {

    private Uri uri;
    int currentState = 0;
    /**
     * Kept across release(false), so a reopened video starts again when 3 was wanted.
     */
    int targetState = 0;
    Surface surface = null;
    MediaPlayer mediaPlayer = null;
    int videoWidth;
    int videoHeight;
    MediaController mediaController;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnPreparedListener onPreparedListener;
    int currentBufferPercentage;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    /**
     * Milliseconds to seek to once the player is prepared; 0 means no pending seek, so a requested
     * seek to position 0 before preparation is the same as none.
     */
    int seekWhenPrepared;
    /**
     * These three are set in PreparedListener; release and stopPlayback leave them unchanged.
     */
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;
    /**
     * When true, openVideo requests music-stream audio focus, and release and stopPlayback abandon
     * it. Change it only while no video is open, so that the request and the abandon match.
     */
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
        videoWidth = 0;
        videoHeight = 0;
        // This listener is what supplies surface; without it, openVideo would never get past its
        // null check.
        setSurfaceTextureListener(new SurfaceListener(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState = 0;
    }

    /**
     * Keeps the video's aspect ratio inside the space the parent offers; before the size is known
     * the default measure applies.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec's size unless the spec is UNSPECIFIED, in which case the
        // video's own size is used.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Example: a 1920 by 1080 video in a 1080 by 1920 space gives 1920*1920 > 1080*1080,
            // so height becomes 1080*1080/1920 = 607 after integer division and width stays 1080.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI drops any pending seek from the previous video, but targetState is kept.
        seekWhenPrepared = 0;
        openVideo();
        // videoWidth and videoHeight are not reset here, so layout keeps the previous video's size
        // until the new player reports one.
        requestLayout();
        invalidate();
    }

    /**
     * Stops and releases the player; the view stays idle until a new path is set.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike release, this calls stop first and always clears targetState;
            // seekWhenPrepared and the surface stay as they are.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
            abandonAudioFocus();
        }
    }

    /**
     * Opens the player for the current path. Without a path or a surface yet it does nothing;
     * SurfaceListener calls it again once the surface exists.
     */
    void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Any earlier player is released, but the wanted state is kept for the new one.
        release(false);
        if (shouldRequestAudioFocus) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested with a null listener, so this view is never told when it loses
            // focus.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.setOnInfoListener(new InfoListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
            // Reset for each new player, so the controller does not show the previous video's
            // buffering.
            currentBufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // prepareAsync returns at once. Until PreparedListener runs, the state is 1
            // (preparing), so start and seekTo only record targets.
            currentState = 1;
            // Attached only once a player exists. The controller starts disabled because state 1
            // is not a playback state, and PreparedListener enables it later.
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException ex) {
            // Reported like a playback error, so the error listener decides what happens next.
            new ErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Releases the player; clearTargetState also forgets that playback was wanted.
     */
    void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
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
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            // Before the view is attached, getParent is null and the view anchors the controller
            // to itself.
            View anchorView = getParent() instanceof View ? (View) getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    private boolean isInPlaybackState() {
        // Every state except error, idle and preparing counts, so prepared, playing, paused and
        // completed all let calls reach the player.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        // The target is recorded even when the call could not act yet; that is how
        // PreparedListener and SurfaceListener know to start playback later.
        targetState = 3;
    }

    @Override
    public void pause() {
        // Pausing a player that is prepared but not playing only changes the target.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Before the player is prepared the position is kept in seekWhenPrepared and applied by
     * PreparedListener.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // A direct seek cancels any pending one.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Returns 0 once no player exists, even though the field still holds the last reported
        // percentage.
        return mediaPlayer != null ? currentBufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }
}
