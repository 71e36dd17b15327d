/*
 * Captures ArrayList<MyPlanEntity> as a Gson TypeToken for parsing a JSON array of plans.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;

import java.util.ArrayList;

final class MyPlanListToken extends TypeToken<ArrayList<MyPlanEntity>> {
}
