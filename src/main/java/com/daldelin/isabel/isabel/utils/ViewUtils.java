/*
 * Formats a millisecond duration as a clock-style string for display.
 */
package com.daldelin.isabel.isabel.utils;

import java.util.Locale;

/**
 * 界面显示用的格式化
 */
public class ViewUtils {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on: 3000 gives "00:03", 65000 gives
     * "01:05".
     */
    public static String makeTimeString(long millis) {
        // Integer division drops any sub-second part. For example, 3723999 ms gives 3723 s, which
        // is 1 h 2 min 3 s and shows as "1:02:03".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
