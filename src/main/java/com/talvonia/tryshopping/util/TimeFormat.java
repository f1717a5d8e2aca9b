/*
 * Parses date strings to epoch millis and formats millis or dates either as fixed patterns or as
 * relative Chinese labels. Each pattern string maps to a SimpleDateFormat in formatCache. The
 * static block seeds that cache with the four constants, and any other pattern is added on first
 * use. The fixTime overloads chain together: a string is parsed to millis, giving 0 on empty or
 * unparseable input, and the millis are passed to a Format, FORMAT_1 by default.
 */
package com.talvonia.tryshopping.util;

import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Duration;

import timber.log.Timber;

/**
 * 时间格式化工具类，提供将时间戳格式化成字符串的方法
 */
public class TimeFormat {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_DOT = "yyyy.MM.dd";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final SimpleDateFormat YYYY_MM_DD_SDF = new SimpleDateFormat(YYYY_MM_DD, Locale.CHINA);
    public static final SimpleDateFormat YYYY_MM_DD_DOT_SDF = new SimpleDateFormat(YYYY_MM_DD_DOT, Locale.CHINA);
    public static final SimpleDateFormat YYYY_MM_DD_HH_MM_SDF = new SimpleDateFormat(YYYY_MM_DD_HH_MM, Locale.CHINA);
    public static final SimpleDateFormat DEF_SDF = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA);


    /**
     * Shared by the parse and format helpers; a format created for a new pattern stays cached for
     * the life of the process.
     */
    private static final Map<String, SimpleDateFormat> formatCache = Maps.newHashMap();


    /**
     * Picks the first label that fits. Under 2 minutes, including future times, gives 刚刚, and
     * under 60 minutes gives N分钟前. Over 365 days gives 很久以前. Otherwise the local calendar date
     * chooses between today, yesterday, this year and an earlier year.
     */
    public final static Format FORMAT_1 = millis -> {
        try {
            Duration duration = new Duration(millis, DateTimeUtils.currentTimeMillis());
            long detal = duration.getStandardMinutes();

            long standardDays = duration.getStandardDays();

            if (detal < 2) {
                return "刚刚";
            }
            if (detal < 60) {
                return detal + "分钟前";
            }
            if (standardDays > 365) {
                return "很久以前";
            }

            Calendar current = Calendar.getInstance();//当前时间（本地时间）
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(millis);//目标时间（本地时间）

            int yearMiss = target.get(Calendar.YEAR) - current.get(Calendar.YEAR);
            int monthMiss = target.get(Calendar.MONTH) - current.get(Calendar.MONTH);
            int dayMiss = target.get(Calendar.DATE) - current.get(Calendar.DATE);

            if (yearMiss == 0 && monthMiss == 0 && dayMiss == 0) {
                return String.format("今天 %02d:%02d", target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));
            }
            // Yesterday is recognised only within the same month: a time on the 31st viewed on the
            // 1st falls through to the month-and-day form.
            if (yearMiss == 0 && monthMiss == 0 && dayMiss == -1) {
                return String.format("昨天 %02d:%02d", target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));
            }

            if (yearMiss == 0) {
                return String.format("%d月%d日 %02d:%02d", target.get(Calendar.MONTH) + 1, target.get(Calendar.DATE),
                        target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));
            }

            // The year is shown as year % 1000, zero-padded to two digits: 2023 prints as 23年 and
            // 2005 as 05年.
            return String.format("%02d年%d月%d日 %02d:%02d", target.get(Calendar.YEAR) % 1000, target.get(Calendar.MONTH) + 1,
                    target.get(Calendar.DATE),
                    target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE));
        } catch (Exception e) {
            Timber.e(e, "");
        }
        return "";
    };

    /**
     * Counts whole 24-hour periods, truncated, rather than calendar days: 30 hours ago gives 1天前,
     * and anything within 24 hours either way gives 今天. Future times give a negative count, so 3
     * days ahead prints as -3天后.
     */
    public final static Format FORMAT_2 = time -> {
        Duration duration = new Duration(time, DateTimeUtils.currentTimeMillis());

        long standardDays = duration.getStandardDays();
        if (standardDays == 0) {
            return "今天";
        }
        if (standardDays > 0) {
            return standardDays + "天前";
        }
        return standardDays + "天后";
    };

    static {
        formatCache.put(YYYY_MM_DD, YYYY_MM_DD_SDF);
        formatCache.put(YYYY_MM_DD_DOT, YYYY_MM_DD_DOT_SDF);
        formatCache.put(YYYY_MM_DD_HH_MM, YYYY_MM_DD_HH_MM_SDF);
        formatCache.put(YYYY_MM_DD_HH_MM_SS, DEF_SDF);
    }

    /**
     * A Guava Function from epoch millis to a label, which lets the formats be written as lambdas
     * and passed to fixTime.
     */
    public interface Format extends Function<Long, String> {
    }


    /**
     * Returns 0 for null or empty input and when parsing fails, so 0 cannot be told apart from the
     * epoch itself.
     */
    public static long transformTime(String string, String fmt) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        try {
            SimpleDateFormat sdf = getSimpleDateFormat(fmt);
            return sdf.parse(string).getTime();
        } catch (ParseException e) {
            Timber.e(e, "");
        }
        return 0;
    }

    private static SimpleDateFormat getSimpleDateFormat(String fmt) {
        SimpleDateFormat sdf = formatCache.get(fmt);
        if (sdf == null) {
            sdf = new SimpleDateFormat(fmt, Locale.CHINA);
            formatCache.put(fmt, sdf);
        }
        return sdf;
    }


    public static long transformTime(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0;
        }
        try {
            return DEF_SDF.parse(string).getTime();
        } catch (ParseException e) {
            Timber.e(e, "");
        }
        return 0;
    }


    public static String transformTime(Date date) {
        return DEF_SDF.format(date);
    }

    public static String transformTime(Date date, String fmt) {
        SimpleDateFormat sdf = formatCache.get(fmt);
        if (sdf == null) {
            sdf = new SimpleDateFormat(fmt, Locale.CHINA);
            formatCache.put(fmt, sdf);
        }
        return sdf.format(date);
    }

    public static String fixTime(String string, String fmt) {
        return fixTime(transformTime(string, fmt));
    }

    /**
     * An unparseable string becomes 0, which FORMAT_1 renders as 很久以前 because the epoch is more
     * than 365 days ago.
     */
    public static String fixTime(String time) {
        return fixTime(transformTime(time));
    }

    public static String fixTime(long timeInMillis) {
        return fixTime(timeInMillis, FORMAT_1);
    }

    public static String fixTime(long timeInMillis, Format format) {
        return format.apply(timeInMillis);
    }


    /**
     * A null date gives an empty string instead of a NullPointerException.
     */
    public static String fixTime(Date date, Format format) {
        if (date == null) {
            return "";
        }
        return fixTime(date.getTime(), format);
    }

    public static DateTime limitedMaxDate(DateTime now, DateTime end) {
        if (now.isAfter(end)) {
            return end;
        }
        return now;
    }

    /**
     * Returns the later of the two; when now equals start, isAfter is false and start is returned.
     */
    public static DateTime limitedMinDate(DateTime now, DateTime start) {
        if (now.isAfter(start)) {
            return now;
        }
        return start;
    }

    /**
     * Clamps now into the range from start to end. The end check runs first, so if start is after
     * end and now lies past end, end is returned.
     */
    public static DateTime limitedDate(DateTime now, DateTime start, DateTime end) {
        if (now.isAfter(end)) {
            return end;
        }
        if (now.isBefore(start)) {
            return start;
        }
        return now;
    }
}
