// Part of the ad stand-ins (Google Mobile Ads and Facebook Audience Network are not rebuilt): the
// plain placeholder content every stand-in ad carries, and the main-thread posting of callbacks.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class PlaceholderAd {
    public static final String TITLE = "Test ad";
    public static final String TEXT = "Placeholder ad";
    public static final String ACTION = "Open";

    private PlaceholderAd() {
    }

    /** The blank image: one plain grey square. */
    public static Drawable image() {
        return new ColorDrawable(Color.LTGRAY);
    }

    /** Ad callbacks arrive later on the main thread, never inside the call that asked. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
