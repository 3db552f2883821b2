package com.rennevan.utils;

import android.content.pm.PackageInfo;

import com.rennevan.base.MyApp;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Input and value checks.
 */
public class MyValidator {

    /** User name for registration and the password: 6 to 20 letters or digits. */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    /** Mainland mobile number: 11 digits starting with 1 and 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern URL = Pattern.compile("^https?://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);
    /** Anything but Chinese characters, letters and digits. */
    private static final String NOT_NICKNAME_CHARS = "[^\\u4E00-\\u9FA5A-Za-z0-9]";

    /** Null, empty or only blanks. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A zero count or length counts as empty. */
    public static boolean isEmpty(int value) {
        return value == 0;
    }

    /** Account typed on the login screen: a user name or a phone number (6 to 20 letters or digits). */
    public static boolean isAccountLogin(String account) {
        return !isEmpty(account) && ACCOUNT.matcher(account).matches();
    }

    /** User name chosen on registration: 6 to 20 letters or digits. */
    public static boolean isAccountRegister(String account) {
        return !isEmpty(account) && ACCOUNT.matcher(account).matches();
    }

    /** Password: 6 to 20 letters or digits. */
    public static boolean isPassword(String password) {
        return !isEmpty(password) && ACCOUNT.matcher(password).matches();
    }

    public static boolean isPhone(String phone) {
        return !isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /** True when the nickname holds characters other than Chinese, letters and digits. */
    public static boolean isNotNickname(String nickname) {
        return nickname != null && Pattern.compile(NOT_NICKNAME_CHARS).matcher(nickname).find();
    }

    /** Drops every character a nickname may not hold. */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll(NOT_NICKNAME_CHARS, "");
    }

    public static boolean isUrl(String url) {
        return !isEmpty(url) && URL.matcher(url.trim()).matches();
    }

    /**
     * Compares two numeric strings: 1 when the first is greater, -1 when it is smaller, 0 when
     * equal. A missing or non-numeric value counts as 0.
     */
    public static int compareIntString(String first, String second) {
        long a = toLong(first);
        long b = toLong(second);
        return a > b ? 1 : (a < b ? -1 : 0);
    }

    /** 1 when the content is missing or shorter than minLength (blanks not counted), else 0. */
    public static int contentIsNull(String content, int minLength) {
        if (content == null) {
            return 1;
        }
        return content.trim().length() < minLength ? 1 : 0;
    }

    /** Whether the server's version code is newer than the installed one. */
    public static boolean isUpdate(int verCode) {
        try {
            PackageInfo info = MyApp.getAppContext().getPackageManager()
                    .getPackageInfo(MyApp.getAppContext().getPackageName(), 0);
            return verCode > info.versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    private static long toLong(String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
