/*
 * Button handler for the playback error dialog. It reaches the video view through the
 * ErrorListener that built the dialog.
 */
package com.raltalor.android.widget;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    final ErrorListener errorListener;

    ErrorDialogListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The error dialog's button ends by reporting completion to the completion listener.
        if (errorListener.videoView.onCompletionListener != null) {
            // The view's mediaPlayer field is read when the button is pressed, not when the error
            // happened.
            errorListener.videoView.onCompletionListener.onCompletion(errorListener.videoView.mediaPlayer);
        }
    }
}
