/*
 * Formats a Date and parses a String with a new SimpleDateFormat on each call, passing null
 * through as null.
 */
package com.dorletro.focustoresaojie.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转。Locale.CHINA keeps the weekday of "E" the same in both directions.
 */
public class DateUtils {

    /**
     * 日期按pattern格式化，date为null时返回null
     */
    public static String parse(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 字符串按pattern解析为日期，为null或无法解析时返回null
     */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // No formatter is shared between calls, so concurrent callers cannot interfere.
            // Parsing is lenient by default, so, for example, month 13 rolls into the next year.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
