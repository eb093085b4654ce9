/*
 * Formats the absolute gap between two millisecond timestamps as a short days, hours and minutes
 * string.
 */
package com.zalveria.android.util;

import java.util.concurrent.TimeUnit;

public final class DateUtilKt {
    public static final StringBuilder formatTimeBetween(long millis1, long millis2) {
        StringBuilder res = new StringBuilder();
        long differenceMillis = Math.abs(millis1 - millis2);
        long countDays = TimeUnit.DAYS.convert(differenceMillis, TimeUnit.MILLISECONDS);
        // Modulo keeps only each unit's remainder. For example, 90,061,000 ms gives "1d 1h 1m "
        // with a trailing space and seconds dropped. Zero units are skipped, so a gap under a
        // minute returns an empty builder.
        long countHours = TimeUnit.HOURS.convert(differenceMillis, TimeUnit.MILLISECONDS) % 24;
        long countMinutes = TimeUnit.MINUTES.convert(differenceMillis, TimeUnit.MILLISECONDS) % 60;
        if (countDays > 0) {
            res.append(countDays).append("d ");
        }
        if (countHours > 0) {
            res.append(countHours).append("h ");
        }
        if (countMinutes > 0) {
            res.append(countMinutes).append("m ");
        }
        return res;
    }
}
