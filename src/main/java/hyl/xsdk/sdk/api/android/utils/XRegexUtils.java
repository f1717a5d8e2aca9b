/*
 * Null-safe regex checks, where null input returns false; Pattern.matches compiles the pattern on
 * each call and requires the whole string to match.
 */
package hyl.xsdk.sdk.api.android.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class XRegexUtils {

    public static boolean check(String str, String regex) {
        return str != null && Pattern.matches(regex, str);
    }

    //金额:可带负号,整数或小数
    public static boolean checkMoneyValid(String money) {
        // For example, "-12.50" and "7" pass, while "12." and ".5" fail.
        return check(money, "^-?\\d+(\\.\\d+)?$");
    }

    public static boolean isMobile(String mobile) {
        // Accepts any 11 digits that start with 1, with no further prefix rules.
        return check(mobile, "^1\\d{10}$");
    }

    public static boolean isEmail(String email) {
        return check(email, "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    public static boolean isIPv4(String ip) {
        // Each of the four parts must be 0 to 255 with no leading zero, so a part like 256 or 01
        // is rejected.
        return check(ip, "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    }
}
