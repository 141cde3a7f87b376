// Stand-in for the maker's BLE library (com.vellenia.blelibrary): clock helpers, written from the app's callers.
package com.vellenia.blelibrary.utils;

import java.util.Calendar;

/**
 * Fields of the current local date and time, read afresh on each call.
 */
public class CalendarUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1..12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Day of the month, 1..31. */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the week, 1 (Sunday) .. 7 (Saturday). SjtyBleDevice.synchronizationTime sends this
     * minus one, so the speaker gets 0..6.
     */
    public static int getWeekOfDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /** 0..23. */
    public static int getHours() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinites() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSec() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
