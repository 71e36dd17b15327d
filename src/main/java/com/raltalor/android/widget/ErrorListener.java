/*
 * Handles a MediaPlayer error for the video view. It logs the error, moves both states to -1,
 * hides the controller, and then either lets the view's own error listener claim the error or
 * shows a non-cancelable dialog whose button reports completion through ErrorDialogListener.
 * openVideo also calls it directly when setting up the player throws.
 */
package com.raltalor.android.widget;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;

class ErrorListener implements MediaPlayer.OnErrorListener {

    final TextureVideoView videoView;

    ErrorListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so it fires no completion callback;
     * the view's completion listener hears of it only through the dialog button.
     */
    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d("TextureVideoView", "Error: " + framework_err + "," + impl_err);
        // State -1 makes isInPlaybackState false, so start and seekTo only record what is wanted,
        // and the getters return their fallback values, until a new video is opened.
        videoView.currentState = -1;
        videoView.targetState = -1;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        // The view's error listener is asked first; a true return suppresses the dialog.
        if (videoView.onErrorListener != null) {
            if (videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
                return true;
            }
        }
        // A dialog needs the view attached to a window; when detached, the error is only logged.
        if (videoView.getWindowToken() != null) {
            int messageId;
            // Only the progressive-playback error gets its own message. Every other framework
            // code, including MEDIA_ERROR_UNKNOWN from openVideo, gets the generic text.
            if (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                messageId = android.R.string.VideoView_error_text_invalid_progressive_playback;
            } else {
                messageId = android.R.string.VideoView_error_text_unknown;
            }
            // Not cancelable, so the button is the only way out, and it always reports completion.
            new AlertDialog.Builder(videoView.getContext())
                    .setMessage(messageId)
                    .setPositiveButton(android.R.string.VideoView_error_button,
                            new ErrorDialogListener(this))
                    .setCancelable(false)
                    .show();
        }
        // True is returned on every path, including when the view is detached and no dialog is
        // shown.
        return true;
    }
}
