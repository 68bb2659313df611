/*
 * Turns millisecond timestamps and spans into display strings. formatDate applies a
 * SimpleDateFormat pattern. formatTimeAgo picks a relative phrase from string resources by the gap
 * to the current clock, and for gaps of a day or more it falls back to formatDate. formatDuration
 * and formatMinutes render spans as hours and minutes.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import controller.StringIds;

/**
 * 友好的时间显示方式:
 * 距离当前时间一分钟之内，显示“刚刚”
 * 距离当前时间一小时之内，显示“N mins ago”
 * 距离当前时间一天之内，显示“N hours ago”
 * 距离当前时间一天之外，比如2017-04-15，显示“2017-04-15”
 */
public class TimeFormatter {
    /**
     * 格式化时间
     */
    public static String formatDate(long time, String style) {
        // Stays "" when the pattern is invalid; a null or empty style falls back to yyyy-MM-dd in
        // the default locale and time zone.
        String result = "";
        try {
            if (TextUtils.isEmpty(style))
                style = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(style);
            Date date = new Date(time);
            result = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A future time gives a negative diff, which lands in the first branch and shows the "just"
     * text. For example, a diff of 150,000 ms gives 150,000 / 60,000 = 2 followed by the
     * minutes_ago text.
     */
    public static String formatTimeAgo(Context context, long time) {
        // 输出结果
        StringBuffer sb = new StringBuffer();
        // 当前时间
        long nowTime = System.currentTimeMillis();
        // 时间差
        long diff = nowTime - time;
        /**
         * 计算时间差（单位：毫秒）
         */
        if (diff < (60 * 1000)) {
            // 小于一分钟
            sb.append(context.getString(StringIds.just));
        } else if (diff >= (60 * 1000) && diff < (60 * 60 * 1000)) {
            // 大于等于一分钟，小于一小时
            long count = diff / (60 * 1000);
            sb.append(count + context.getString(StringIds.minutes_ago));
        } else if (diff >= (60 * 60 * 1000) && diff < (24 * 60 * 60 * 1000)) {
            // 大于等于一小时，小于一天
            long count = diff / (60 * 60 * 1000);
            sb.append(count + context.getString(StringIds.hours_ago));
        } else if (diff >= (24 * 60 * 60 * 1000)) {
            // 大于等于一天
            sb.append(formatDate(time, "yyyy-MM-dd"));
        }
        return sb.toString();
    }

    public static String formatDuration(long duration) {
        // Example: 5,580,000 ms gives hour 1 and minute (5,580,000 − 3,600,000) / 60,000 = 33,
        // which returns "01:33". Seconds are dropped, and hours of 10 or more are not padded.
        long hour = (duration / (1000 * 60 * 60));
        long minute = (duration - 1000 * 60 * 60 * hour) / (1000 * 60);

        String minuteStr = minute < 10 ? String.format("0%d", minute) : String.format("%d", minute);
        String hourStr = hour < 10 ? String.format("0%d", hour) : String.format("%d", hour);

        return hourStr + ":" + minuteStr;
    }

    /**
     * Example: 135 gives "2h 15min" and 45 gives "45min".
     */
    public static String formatMinutes(int mins) {
        if (mins < 60) {
            return mins + "min";
        } else {
            return (long) (mins / 60) + "h " + (long) (mins % 60) + "min";
        }
    }
}
