package com.rennevan.utils;

import android.os.Build;

import com.rennevan.base.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display formatting of book data.
 */
public class StringUtils {

    private static final String POINT = " · ";

    /**
     * Makes an image address loadable: absolute http(s) addresses stay as they are, "//host/..."
     * gets "http:", and a relative path is resolved against the API base address.
     */
    public static String imgUrlConvert(String url) {
        if (MyValidator.isEmpty(url)) {
            return "";
        }
        url = url.trim();
        String lower = url.toLowerCase(Locale.US);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "https://api.reader.example");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (url.startsWith("/") ? "" : "/") + url;
    }

    /** A word count in units of ten thousand plus the unit text, e.g. ("123456", "万字") gives "12.3万字". */
    public static String wordNumConvert(String words, String unit) {
        Double n = toNumber(words);
        if (n == null) {
            return MyValidator.isEmpty(words) ? "" : words;
        }
        String value = oneDecimal(n / 10000);
        if ("0".equals(value) && n > 0) {
            value = "0.1";
        }
        return value + (unit == null ? "" : unit);
    }

    /** A count, shortened to "万" from ten thousand on, e.g. "25000" gives "2.5万". */
    public static String popularityConvert(String count) {
        Double n = toNumber(count);
        if (n == null) {
            return MyValidator.isEmpty(count) ? "0" : count;
        }
        if (n >= 10000) {
            return oneDecimal(n / 10000) + "万";
        }
        return String.valueOf(n.longValue());
    }

    /** As {@link #popularityConvert(String)} with a suffix, e.g. ("25000", "+") gives "2.5万+". */
    public static String popularityConvert(String count, String suffix) {
        return popularityConvert(count) + (suffix == null ? "" : suffix);
    }

    /** A favourite count, shortened as {@link #popularityConvert(String)}. */
    public static String collectConvert(String count) {
        return popularityConvert(count);
    }

    public static String dateConvert(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** " · category", or "" when there is none. */
    public static String pointCategory(String category) {
        return MyValidator.isEmpty(category) ? "" : POINT + category;
    }

    /** " · 12.3万字", or "" when the count is missing. */
    public static String pointWord(String words) {
        return MyValidator.isEmpty(words) ? "" : POINT + wordNumConvert(words, "万字");
    }

    /** " · 2.5万人气", or "" when the count is missing. */
    public static String pointReadNum(String read) {
        return MyValidator.isEmpty(read) ? "" : POINT + popularityConvert(read) + "人气";
    }

    /** prefix + value, or "" when the value is empty. */
    public static String StringWithPrefix(String value, String prefix) {
        return MyValidator.isEmpty(value) ? "" : prefix + value;
    }

    /** Local file of a book's cached cover. */
    public static String getCoverPath(String bookId) {
        return Constants.BOOK_COVER_PATH + bookId + ".jpg";
    }

    /** Half-width characters to full-width (space to the ideographic space), for page layout. */
    public static String halfToFull(String text) {
        if (text == null) {
            return "";
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > 32 && chars[i] < 127) {
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }

    /**
     * Simplified to traditional Chinese, through the platform's ICU transliterator (Android 10
     * and later); older systems get the text back unchanged.
     */
    public static String SimToTra(String text) {
        if (MyValidator.isEmpty(text) || Build.VERSION.SDK_INT < 29) {
            return text;
        }
        try {
            return android.icu.text.Transliterator.getInstance("Hans-Hant").transliterate(text);
        } catch (Exception e) {
            return text;
        }
    }

    private static Double toNumber(String value) {
        if (MyValidator.isEmpty(value)) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String oneDecimal(double value) {
        String s = String.format(Locale.US, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
