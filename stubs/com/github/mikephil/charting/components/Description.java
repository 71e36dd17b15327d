// Working replacement for MPAndroidChart's Description (the library is not served here). The app
// only switches it off, and no description text is ever given, so the chart draws none.
package com.github.mikephil.charting.components;

/**
 * This stub holds no text, unlike MPAndroidChart's Description, whose default text is "Description
 * Label".
 */
public class Description extends ComponentBase {
}
