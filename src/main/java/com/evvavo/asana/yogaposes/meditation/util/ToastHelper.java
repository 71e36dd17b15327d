/*
 * Keeps one static Toast so that each new message first cancels the one still on screen instead of
 * queueing behind it. Both methods share that field and differ only in display length.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static Toast currentToast = null;

    public static void showLongToast(Context context, String text) {
        if (currentToast != null) {
            currentToast.cancel();
        } else {
            currentToast = new Toast(context);
        }

        // The previous toast was cancelled above; this new one becomes the one the next call will
        // cancel.
        currentToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        currentToast.show();
    }

    public static void showShortToast(Context context, String text) {
        if (currentToast != null) {
            currentToast.cancel();
        } else {
            currentToast = new Toast(context);
        }

        currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        currentToast.show();
    }
}
