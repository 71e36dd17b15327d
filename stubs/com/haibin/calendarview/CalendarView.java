// Working replacement for the haibin CalendarView library's month view (the library is not served
// here), with the members the app calls under the names it calls them: a month grid drawn on the
// Canvas that marks the scheme dates in their colours and today, browses month by month within
// the set range (tap the left or right half of the title) and selects a tapped day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CalendarView extends View {
    private static final int ROWS = 6;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** Months counted as year * 12 + (month - 1). */
    private int minMonth = Integer.MIN_VALUE;
    private int maxMonth = Integer.MAX_VALUE;
    /** First and last day of the range as yyyyMMdd; days outside it are greyed and not selectable. */
    private String minDate = "";
    private String maxDate = "99999999";
    private int shownMonth;
    private String selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        shownMonth = todayMonth();
    }

    private static int todayMonth() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH);
    }

    /** Limits the calendar to the days from the first to the second date (months 1..12). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minMonth = minYear * 12 + minMonth - 1;
        this.maxMonth = maxYear * 12 + maxMonth - 1;
        minDate = Calendar.key(minYear, minMonth, minDay);
        maxDate = Calendar.key(maxYear, maxMonth, maxDay);
        showMonth(shownMonth);
    }

    /** Marks each date of the map (keyed by its yyyyMMdd string) with its scheme colour. */
    public void setSchemeDate(Map<String, Calendar> dates) {
        schemes.clear();
        for (Calendar day : dates.values()) {
            schemes.put(day.toString(), day);
        }
        invalidate();
    }

    /** Shows the current month, or the nearest month of the range, with the current schemes. */
    public void scrollToCurrent() {
        showMonth(todayMonth());
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    public void clearData() {
        schemes.clear();
        invalidate();
    }

    private boolean inRange(String key) {
        return key.compareTo(minDate) >= 0 && key.compareTo(maxDate) <= 0;
    }

    private void showMonth(int month) {
        shownMonth = Math.max(minMonth, Math.min(maxMonth, month));
        invalidate();
    }

    /**
     * The month grid: the day of the month in each of 6 x 7 cells, weeks starting on Sunday,
     * 0 for the cells before the 1st and after the last day.
     */
    static int[] monthGrid(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // Weeks always start on Sunday here; the library lets the app start them on Monday or
        // Saturday.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int[] grid = new int[ROWS * 7];
        for (int d = 1; d <= days; d++) {
            grid[offset + d - 1] = d;
        }
        return grid;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (300 * density), widthMeasureSpec);
        int rowHeight = (width - getPaddingLeft() - getPaddingRight()) / 7;
        int height = resolveSize(rowHeight * (ROWS + 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) (ROWS + 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int year = shownMonth / 12;
        int month = shownMonth % 12 + 1;
        float cell = cellWidth();
        float row = rowHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(row, cell) * 0.4f);

        // Title row: "<  March 2024  >", the arrows only where the range allows browsing.
        paint.setColor(Color.DKGRAY);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The library's month view draws no title row; here the month title and arrows take the
        // top row.
        String title = new DateFormatSymbols(Locale.getDefault()).getMonths()[month - 1] + " " + year;
        float textY = row * 0.65f;
        canvas.drawText(title, left + cell * 3.5f, top + textY, paint);
        if (shownMonth > minMonth) canvas.drawText("<", left + cell * 0.5f, top + textY, paint);
        if (shownMonth < maxMonth) canvas.drawText(">", left + cell * 6.5f, top + textY, paint);

        // Weekday row, Sunday first.
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(Color.GRAY);
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[java.util.Calendar.SUNDAY + i], left + cell * (i + 0.5f), top + row + textY, paint);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        String today = Calendar.key(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        int[] grid = monthGrid(year, month);
        float radius = Math.min(row, cell) * 0.42f;
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] == 0) continue;
            String key = Calendar.key(year, month, grid[i]);
            float cx = left + cell * (i % 7 + 0.5f);
            float cy = top + row * (i / 7 + 2.5f);
            Calendar scheme = schemes.get(key);
            if (scheme != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(scheme.schemeColor);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            if (key.equals(selected) || key.equals(today)) {
                // Today gets a ring, the selected day a thicker one.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((key.equals(selected) ? 3 : 1.5f) * density);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(scheme != null ? Color.WHITE : inRange(key) ? Color.BLACK : Color.LTGRAY);
            paint.setTypeface(key.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(grid[i]), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Months change here only by tapping the title; the library's view also pages between
        // months by swiping.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
        int column = (int) ((event.getX() - getPaddingLeft()) / cellWidth());
        int line = (int) ((event.getY() - getPaddingTop()) / rowHeight());
        if (column < 0 || column > 6) return true;
        if (line == 0) {
            showMonth(shownMonth + (column < 3 ? -1 : column > 3 ? 1 : 0));
        } else if (line >= 2 && line < ROWS + 2) {
            int day = monthGrid(shownMonth / 12, shownMonth % 12 + 1)[(line - 2) * 7 + column];
            if (day > 0 && inRange(Calendar.key(shownMonth / 12, shownMonth % 12 + 1, day))) {
                selected = Calendar.key(shownMonth / 12, shownMonth % 12 + 1, day);
                invalidate();
            }
        }
        return true;
    }
}
