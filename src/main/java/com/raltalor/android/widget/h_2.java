package com.raltalor.android.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class h_2 implements TextureView.SurfaceTextureListener {

    final TextureVideoView a;

    h_2(TextureVideoView videoView) {
        this.a = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // a.e is assigned first, so it is already set when a.d() runs.
        a.e = new Surface(surfaceTexture);
        a.d();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        boolean isValidState = (a.d == 3);
        boolean hasValidSize = (width > 0 && height > 0);
        // Resumes only when a.f exists, a.d is 3 and both sizes are positive; a nonzero a.p is
        // sought before start.
        if (a.f != null && isValidState && hasValidSize) {
            if (a.p != 0) {
                a.seekTo(a.p);
            }
            a.start();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // after we return from this we can't use the surface any more
        if (a.e != null) {
            // Released and nulled so nothing keeps drawing into the dead surface.
            a.e.release();
            a.e = null;
        }
        if (a.j != null) a.j.hide();
        a.a(true);
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // do nothing
    }
}
