/*
 * One shared instance keeps a single locked SimpleDateFormat for full date-times. The elapsed-time
 * helpers are pure arithmetic on seconds, with negatives clamped to zero, so a negative value
 * gives "00:00" or "0秒".
 */
package com.talneria.trip.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and elapsed time formatting
 */
public class DateFormatManager {

    private static final DateFormatManager sInstance = new DateFormatManager();

    // SimpleDateFormat is not thread safe, so each instance keeps its own and locks it.
    private final SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static DateFormatManager getInstance() {
        return sInstance;
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public String formatDateTime(long timeInMillis) {
        synchronized (mDateTimeFormat) {
            return mDateTimeFormat.format(new Date(timeInMillis));
        }
    }

    /**
     * Seconds as "mm:ss"; minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    public static String formatElapsedTimeNoHour(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // For example, 59 gives "00:59". The minutes field widens past two digits when it needs
        // to.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as e.g. "1天2小时3分钟", "2小时0分钟" or "3分钟5秒"; leading zero units are left out.
     */
    public String formatElapsedTimeInSecondToChinese(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Trace for 90061: 1 day, 1 hour, 1 minute and 1 second. Once there are days or hours the
        // seconds are left out, so the result is "1天1小时1分钟".
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天").append(hours).append("小时").append(minutes).append("分钟");
        } else if (hours > 0) {
            sb.append(hours).append("小时").append(minutes).append("分钟");
        } else if (minutes > 0) {
            sb.append(minutes).append("分钟").append(secs).append("秒");
        } else {
            sb.append(secs).append("秒");
        }
        return sb.toString();
    }
}
