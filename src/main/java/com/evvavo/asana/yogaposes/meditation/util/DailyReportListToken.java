/*
 * Captures the full generic type ArrayList<DailyReportEntity> so Gson can read a JSON array into
 * that list.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import com.google.gson.reflect.TypeToken;
import com.evvavo.asana.yogaposes.meditation.entity.DailyReportEntity;

import java.util.ArrayList;

final class DailyReportListToken extends TypeToken<ArrayList<DailyReportEntity>> {
}
