/*
 * Computes the start of the current local day by zeroing the time fields of a calendar set to now.
 */
package app.util;

import java.util.Calendar;

public final class TimeUtil {

    private TimeUtil() {
    }

    /** Midnight of today, local time, in milliseconds. */
    public static long currentDayStart() {
        // For example, 15:42:07.300 becomes 00:00:00.000 of the same date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
