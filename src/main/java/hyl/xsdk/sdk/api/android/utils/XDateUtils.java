/*
 * Static date helpers built on SimpleDateFormat and Calendar, using the device's default locale
 * and time zone: formatting and parsing strings, adding days or months, month boundaries and an
 * elapsed-time string. A new formatter is created on every call, so the methods can run on several
 * threads at once.
 */
package hyl.xsdk.sdk.api.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class XDateUtils {

    public static long getCurrentTime_ms() {
        return System.currentTimeMillis();
    }

    //当前时间按格式转字符串
    public static String getStringOfCurrent(String format) {
        return getStringOfDate(new Date(), format);
    }

    public static String getStringOfDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    //字符串转日期,解析失败返回null
    public static Date getDate(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            // parse reads from the start of the string and ignores any characters left after a
            // match.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            L.sdk(e);
            return null;
        }
    }

    //字符串转毫秒,解析失败返回0
    public static long getLongOfDate(String date, String format) {
        Date d = getDate(date, format);
        // 0 is also the epoch itself, so callers cannot tell a parse failure from an epoch
        // timestamp.
        return d == null ? 0 : d.getTime();
    }

    public static Date addDay(Date date, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries over into adjacent months and years, and a negative value goes back
        // in time.
        c.add(Calendar.DAY_OF_MONTH, day);
        return c.getTime();
    }

    public static Date addMonth(Date date, int month) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // When a day is missing in the target month, it is clamped to that month's last day; for
        // example, day 31 moved into a 30-day month becomes day 30.
        c.add(Calendar.MONTH, month);
        return c.getTime();
    }

    //上个月的同一时刻
    public static Date getLastMonth(Date date) {
        return addMonth(date, -1);
    }

    //当月第一天
    public static Date firstDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Only the day changes and the time of day is kept, so the result is not midnight.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    //当月最后一天
    public static Date lastDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getActualMaximum gives 28 to 31 depending on the month and leap year, and the time of
        // day is kept.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    //两个时间之差,格式 HH:mm:ss (小时可超过24)
    public static String differTimeBetweenThem2(long start, long end) {
        // Taking the absolute value makes the argument order irrelevant. For example, 90061000 ms
        // becomes 90061 s and formats as 25:01:01.
        long s = Math.abs(end - start) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
