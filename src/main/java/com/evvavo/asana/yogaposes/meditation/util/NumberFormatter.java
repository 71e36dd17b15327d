/*
 * Formats a float with at most one decimal digit, so 3.14 gives "3.1" and 2.0 gives "2".
 */
package com.evvavo.asana.yogaposes.meditation.util;

import java.text.DecimalFormat;

public class NumberFormatter {
  public static String format2(float vNumber) {
    DecimalFormat formatter = new DecimalFormat("0.#");
    return formatter.format(vNumber);
  }
}
