package com.zenvomex.agent.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtils {

    /**
     * True when both millisecond times fall on the same calendar day.
     */
    public static boolean isLikeDay(long time1, long time2) {
        // Both calendars use the default time zone, so the day boundary is the device's local
        // midnight.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The current month as "yyyyMM".
     */
    public static String getDateString() {
        // Six digits: the year, then the month zero-padded to two digits.
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());
    }
}
