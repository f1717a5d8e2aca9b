/*
 * Date helpers that build a fresh SimpleDateFormat in the default locale on every call, so no
 * formatter is shared. string2Long is the common parser: it tries the full date-time pattern, then
 * the date-only one, and maps empty or unparseable text to 0. getYYYYMMDD and getHourMinter treat
 * that 0 as "return the input unchanged", while the day and hour difference methods use it
 * directly. The remaining methods format the current time, this week's Monday, the first of the
 * month, and picker bounds.
 */
package com.talvonia.tryshopping.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具: 服务端日期格式为 "yyyy-MM-dd HH:mm:ss"
 */
public class DateTimeUtil {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";

    /**
     * A new instance on every call, because SimpleDateFormat keeps mutable parse state and a
     * shared instance could break under concurrent use.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static DateFormat dateFormat_YMD() {
        return format(YMD);
    }

    /**
     * 按给定格式解析为毫秒
     */
    public static long string2Long(String date, DateFormat dateFormat) throws ParseException {
        // Throws ParseException when the start of date does not match. parse accepts trailing
        // text, so "2020-01-02 10:11:12" also parses under the date-only pattern.
        return dateFormat.parse(date).getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" (或只有年月日) 解析为毫秒, 空或无法解析时为0
     */
    public static long string2Long(String date) {
        if (TextUtils.isEmpty(date)) return 0;
        try {
            // The full pattern is tried first, since the date-only pattern would also accept
            // date-time text and drop the time. For example, "2020-01-02" fails the full pattern
            // and falls through to the date-only one, giving local midnight.
            return string2Long(date, format(YMDHMS));
        } catch (ParseException e) {
            try {
                return string2Long(date, format(YMD));
            } catch (ParseException e1) {
                return 0;
            }
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTimeFormat() {
        return format(YMDHMS).format(new Date());
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getNowTime() {
        return format(YMD).format(new Date());
    }

    /**
     * 本周一 "yyyy-MM-dd"
     */
    public static String getMondayOFWeek() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 周日为一周的最后一天
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return format(YMD).format(calendar.getTime());
    }

    /**
     * 本月1号 "yyyy-MM-dd"
     */
    public static String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the current time of day stays but is dropped by the date-only
        // format.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(YMD).format(calendar.getTime());
    }

    /**
     * 日期选择的最小日期: 今天
     */
    public static Date getCurrentDay() {
        return new Date();
    }

    /**
     * 日期选择的最大日期: 100年后
     */
    public static Date getMaxDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add moves to the same date 100 years later, turning Feb 29 into Feb 28 when the
        // target year is not a leap year.
        calendar.add(Calendar.YEAR, 100);
        return calendar.getTime();
    }

    /**
     * 只取年月日, 如 "2020-01-02 10:11:12" -> "2020-01-02"; 无法解析时原样返回
     */
    public static String getYYYYMMDD(String date) {
        long time = string2Long(date);
        // A zero result means empty or unparseable input, so the original text (or "" for null) is
        // returned instead of a 1970 date.
        if (time == 0) return date == null ? "" : date;
        return format(YMD).format(new Date(time));
    }

    /**
     * 精确到分钟, 如 "2020-01-02 10:11:12" -> "2020-01-02 10:11"; 无法解析时原样返回
     */
    public static String getHourMinter(String date) {
        long time = string2Long(date);
        if (time == 0) return date == null ? "" : date;
        // Seconds are dropped, not rounded: 10:11:59 becomes "10:11".
        return format("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 从 now 到 target 剩余的整天数
     */
    public static long getStarDate(String now, String target) {
        long diff = string2Long(target) - string2Long(now);
        // Long division truncates toward zero, so 2 days 5 hours gives 2. A past target gives zero
        // or a negative count, and an unparseable side counts as 0 ms.
        return diff / (24L * 60 * 60 * 1000);
    }

    /**
     * 从 now 到 target 剩余整天之外的小时数
     */
    public static long getStarHour(String now, String target) {
        long diff = string2Long(target) - string2Long(now);
        // Remainder after whole days, then whole hours: a diff of 2 days 5 h 30 min leaves 5.5 h
        // after % 24 h, and / 1 h gives 5.
        return diff % (24L * 60 * 60 * 1000) / (60L * 60 * 1000);
    }

    /**
     * 消息时间: 今天显示 "HH:mm", 昨天显示 "昨天 HH:mm", 今年显示 "MM-dd", 更早显示 "yyyy-MM-dd"
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            // Both dates fall in the same calendar year here, so the day-of-year difference is
            // exact. A future date gives a negative value and shows as "MM-dd". If yesterday was
            // Dec 31 of last year, the year check fails and the full date is shown.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return format("HH:mm").format(date);
            if (days == 1) return "昨天 " + format("HH:mm").format(date);
            return format("MM-dd").format(date);
        }
        return format(YMD).format(date);
    }
}
