/*
 * Captures ArrayList<ProgramEntity> as a Gson TypeToken for parsing a JSON array of programs.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;

import java.util.ArrayList;

final class ProgramListToken extends TypeToken<ArrayList<ProgramEntity>> {
}
