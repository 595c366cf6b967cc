/*
 * Formats a minute count as a label of days, hours and minutes, omitting zero parts.
 */
package com.welsavex.app.utils;

public class TimeUtils {
    /**
     * A duration in minutes as a label: "45分钟", "2小时", "1小时30分钟", "1天".
     */
    public static String formatDuration(long minutes) {
        // E.g. 1530: days 1530/1440 = 1, hours (1530%1440)/60 = 1, minutes 1530%60 = 30, giving
        // "1天1小时30分钟".
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder label = new StringBuilder();
        if (days > 0) {
            label.append(days).append("天");
        }
        if (hours > 0) {
            label.append(hours).append("小时");
        }
        // Ensures 0 still yields "0分钟"; 1440 yields only "1天".
        if (mins > 0 || label.length() == 0) {
            label.append(mins).append("分钟");
        }
        return label.toString();
    }
}
