/*
 * Two stateless conversions, each using a new SimpleDateFormat in the default locale. Parsing uses
 * a caller-given pattern, and any exception (bad pattern, null or non-matching text) yields null.
 * Formatting produces year-month-day, and a null date yields "".
 */
package com.talvonia.tryshopping.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文本与 Date 的转换
 */
public class DateUtil {

    /**
     * 按格式解析, 无法解析时为null
     */
    public static Date fmtStrToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 格式化为 "yyyy-MM-dd", null 为空串
     */
    public static String fmtDateToYMD(Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
