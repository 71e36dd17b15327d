/*
 * Ties the video view's player to the life of its TextureView surface. When the texture appears, a
 * Surface is wrapped around it and the video is opened. A size change resumes playback that is
 * still wanted. When the texture goes away, the surface, the controller and the player are
 * released and the wanted state is cleared.
 */
package com.raltalor.android.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class SurfaceListener implements TextureView.SurfaceTextureListener {

    final TextureVideoView videoView;

    SurfaceListener(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is assigned first, so it is already set when openVideo() runs.
        videoView.surface = new Surface(surfaceTexture);
        videoView.openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Example: after pause() the target is 4, so a resize to 720 by 1280 does not restart
        // playback; after start() the target is 3 and the same resize calls start again.
        boolean isValidState = (videoView.targetState == 3);
        boolean hasValidSize = (width > 0 && height > 0);
        // Resumes only when a player exists, the target state is 3 and both sizes are positive; a nonzero
        // seekWhenPrepared is sought before start.
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // after we return from this we can't use the surface any more
        if (videoView.surface != null) {
            // Released and nulled so nothing keeps drawing into the dead surface.
            videoView.surface.release();
            videoView.surface = null;
        }
        if (videoView.mediaController != null) videoView.mediaController.hide();
        // When a player exists, release(true) also sets targetState to 0. A texture that becomes
        // available later therefore reopens the video but does not start it until start is called.
        videoView.release(true);
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // do nothing
    }
}
