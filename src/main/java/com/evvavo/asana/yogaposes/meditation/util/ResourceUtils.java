/*
 * Looks up a drawable resource id by name in the app's own package; getIdentifier returns 0 when
 * no drawable has that name.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import android.content.Context;

public class ResourceUtils {

  public static int getDrawableId(Context vContext, String vImageIconName) {
    return vContext.getResources().getIdentifier(
        vImageIconName,
        "drawable",
        vContext.getPackageName()
    );
  }
}
