/*
 * Captures StartAppResponse as a Gson TypeToken so parsing targets that type.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.startapp.StartAppResponse;

final class StartAppResponseToken extends TypeToken<StartAppResponse> {
}
