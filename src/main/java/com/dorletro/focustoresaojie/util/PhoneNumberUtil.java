/*
 * Checks a whole string against a mobile pattern or a fixed-line pattern, and treats null as
 * invalid.
 */
package com.dorletro.focustoresaojie.util;

import java.util.regex.Pattern;

/**
 * 电话号码校验
 */
public class PhoneNumberUtil {

    /**
     * Eleven digits: 1, then 3–9, then nine more, e.g. 13800000000. matches() needs the entire
     * string, so spaces or a +86 prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * 区号-号码，如0571-88886666
     */
    private static final Pattern FIXED = Pattern.compile("0\\d{2,3}-\\d{7,8}");

    public static boolean isMobilePhone(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isFixedPhone(String number) {
        return number != null && FIXED.matcher(number).matches();
    }
}
