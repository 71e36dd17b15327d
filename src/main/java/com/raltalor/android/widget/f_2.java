package com.raltalor.android.widget;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;

class f_2 implements MediaPlayer.OnErrorListener {

    final TextureVideoView a;

    f_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so it fires no completion callback;
     * a.k hears of it only through the dialog button.
     */
    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d("TextureVideoView", "Error: " + framework_err + "," + impl_err);
        a.c = -1;
        a.d = -1;
        if (a.j != null) {
            a.j.hide();
        }
        // a.n is asked first; a true return suppresses the dialog.
        if (a.n != null) {
            if (a.n.onError(a.f, framework_err, impl_err)) {
                return true;
            }
        }
        // A dialog needs the view attached to a window; when detached, the error is only logged.
        if (a.getWindowToken() != null) {
            int messageId;
            a.getContext().getResources();
            if (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                messageId = android.R.string.VideoView_error_text_invalid_progressive_playback;
            } else {
                messageId = android.R.string.VideoView_error_text_unknown;
            }
            // Not cancelable, so the button is the only way out, and it always reports completion.
            new AlertDialog.Builder(a.getContext())
                    .setMessage(messageId)
                    .setPositiveButton(android.R.string.VideoView_error_button,
                            new e_2(this))
                    .setCancelable(false)
                    .show();
        }
        return true;
    }
}
