package com.evvavo.asana.yogaposes.meditation.util;

import android.content.Context;

/**
 * Distances for the panels' slide animations. Every panel moves by one screen width, so it
 * enters from and leaves to the right edge.
 */
public class AnimUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSlideDistance(Context context) {
        return getScreenWidth(context);
    }

    public static int getTranslationDistance(Context context) {
        return getScreenWidth(context);
    }
}
