package com.daldelin.isabel.isabel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化与日期差
 */
public class TimeUtil {

    /**
     * 24 h × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 毫秒值转 yyyy-MM-dd
     */
    public static String parseString_yyyy_mm_dd(long millis) {
        // A new SimpleDateFormat per call, since one instance must not be shared across threads;
        // the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * Date 转 yyyy-MM-dd
     */
    public static String parseStringTo(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Whole days from start to end, both read with the given format: "2021-11-20" to
     * "2021-11-24" gives 4, the same day gives 0, an end before the start is negative. An end
     * (or start) that is missing or cannot be read gives -1.
     */
    public static long dateDiff(String start, String end, String format) {
        if (start == null || end == null) {
            return -1;
        }
        // Only ParseException is caught below; a pattern SimpleDateFormat cannot read throws
        // IllegalArgumentException to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            long startTime = dateFormat.parse(start).getTime();
            long endTime = dateFormat.parse(end).getTime();
            // Rounded, so a day made shorter or longer by a clock change still counts as one.
            return Math.round((endTime - startTime) / (double) DAY_MILLIS);
        } catch (ParseException e) {
            return -1;
        }
    }
}
