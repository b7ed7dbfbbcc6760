package com.valbenex.Base;

import java.util.regex.Pattern;

/**
 * Input format checks. Each isX returns true when the value does NOT have the format (the callers
 * toast or stop on true).
 */
public class RegExp {
    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 6-12 digits, letters or underscores. */
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,12}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** SMS verification code: 4-6 digits. */
    private static final Pattern AUTO_CODE = Pattern.compile("^\\d{4,6}$");
    /** Chinese characters (with the middle dot of transcribed names) or letters and spaces. */
    private static final Pattern REAL_NAME = Pattern.compile("^([\\u4e00-\\u9fa5·]{2,20}|[A-Za-z][A-Za-z ]{1,29})$");

    public static boolean isPhone(String value) {
        return !matches(PHONE, value);
    }

    public static boolean isPassword(String value) {
        return !matches(PASSWORD, value);
    }

    public static boolean isEmail(String value) {
        return !matches(EMAIL, value);
    }

    public static boolean isAutoCode(String value) {
        return !matches(AUTO_CODE, value);
    }

    public static boolean isRealName(String value) {
        return !matches(REAL_NAME, value);
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }
}
