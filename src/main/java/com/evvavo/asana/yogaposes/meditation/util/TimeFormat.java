/*
 * Turns millisecond durations and timestamps into display strings. Durations are split into hours,
 * minutes and whole seconds, then shown either as compact unit text or as a zero-padded clock.
 * padTwoDigits supplies the padding for the clock, time-of-day and month helpers alike.
 */
package com.evvavo.asana.yogaposes.meditation.util;

import java.util.Calendar;

public class TimeFormat {

    /**
     * Pads only values under 10: 7 becomes "07", while 42 and 123 are returned unchanged.
     */
    public static String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    /**
     * Sub-second milliseconds are dropped. For 3725000 ms, that is 3725 s, giving 1 h, 2 m and 5
     * s, so the result is "1h2m5s". Without hours, zero parts are omitted: 120000 gives "2m",
     * 45000 gives "45s" and 0 gives "0s". With hours, every part is shown, so 3600000 gives
     * "1h0m0s".
     */
    public static String formatDuration(long durationMs) {
        long totalSeconds = durationMs / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds - hours * 3600L) / 60L;
        long seconds = totalSeconds - hours * 3600L - minutes * 60L;
        if (hours == 0) {
            if (minutes == 0) {
                return seconds + "s";
            } else if (seconds == 0) {
                return minutes + "m";
            }
            return minutes + "m" + seconds + "s";
        }
        return hours + "h" + minutes + "m" + seconds + "s";
    }

    /**
     * Calendar.getInstance() uses the device's default time zone. The result is 24-hour "HH:mm",
     * for example "09:05".
     */
    public static String formatTimeOfDay(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }

    /**
     * Hours appear only when non-zero: 65000 gives "01:05" and 3725000 gives "01:02:05". Hours are
     * not capped, so 100 hours gives "100:00:00".
     */
    public static String formatClock(long durationMs) {
        long totalSeconds = durationMs / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds - hours * 3600L) / 60L;
        long seconds = totalSeconds - hours * 3600L - minutes * 60L;
        if (hours == 0) {
            return padTwoDigits((int) minutes) + ":" + padTwoDigits((int) seconds);
        }
        return padTwoDigits((int) hours) + ":" + padTwoDigits((int) minutes) + ":" + padTwoDigits((int) seconds);
    }

    /**
     * Months are 1-based here (1 is "Jan"), unlike the 0-based Calendar.MONTH. Values outside 1 to
     * 12 give an empty string.
     */
    public static String monthAbbreviation(int monthNumber) {
        switch (monthNumber) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return "";
        }
    }
}
