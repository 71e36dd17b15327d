// Working replacement for the haibin CalendarView library's Calendar (the library is not served
// here): one date with the scheme (mark colour and text) the calendar draws on it.
package com.haibin.calendarview;

public class Calendar {
    int year;
    /** 1..12. */
    int month;
    int day;
    int schemeColor;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    /** Month, 1..12. */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The date as yyyyMMdd, e.g. 20200307: equal dates give equal strings. */
    @Override
    public String toString() {
        return key(year, month, day);
    }

    static String key(int year, int month, int day) {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
