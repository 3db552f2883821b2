package com.rennevan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers.
 */
public class MyDateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * How long ago a book was updated: "刚刚", "5分钟前", "3小时前", "2天前", or the date once
     * it is a month old. Values below 10^12 are taken as seconds.
     */
    public static String getNovelUpdateTime(long time) {
        long millis = time < 1000000000000L ? time * 1000 : time;
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getDateFormate(millis);
    }

    /** The date offset days from today, as "yyyy-MM-dd" (-1 is yesterday). */
    public static String getOtherDay(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /** Day of the month of the given time. */
    public static int getDay(long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    /** Hour of the day (0-23) of the given time. */
    public static int getHour(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getCurDay() {
        return getDay(System.currentTimeMillis());
    }

    public static int getCurHour() {
        return getHour(System.currentTimeMillis());
    }

    /** "yyyy-MM-dd". */
    public static String getDateFormate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getDateMinuteFormate(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Whole days (24-hour periods) from start to end. */
    public static int differentDaysByMillisecond(long start, long end) {
        return (int) ((end - start) / DAY);
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
