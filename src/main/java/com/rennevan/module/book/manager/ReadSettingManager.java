package com.rennevan.module.book.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.rennevan.base.MyApp;

/**
 * 阅读器设置管理类: the reader settings, kept in their own preferences file so they survive a
 * restart.
 */
public class ReadSettingManager {
    private static final String PREFS_NAME = "read_setting";

    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_PAGE_MODE = "page_mode";
    private static final String KEY_BG_THEME = "bg_theme";
    private static final String KEY_FULL_SCREEN = "full_screen";
    private static final String KEY_VOLUME_TURN_PAGE = "volume_turn_page";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_AUTO_BRIGHTNESS = "auto_brightness";
    private static final String KEY_OUT_BRIGHTNESS = "out_brightness";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_INTERVAL = "interval";
    private static final String KEY_RTW = "rtw";

    /** Page turning: 0 simulation, 1 cover (see ReadSettingDialog). */
    private static final int DEFAULT_PAGE_MODE = 0;
    private static final int DEFAULT_BRIGHTNESS = 125;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;
    /** One of the spacings the settings dialog offers: "0.8", "1", "1.2". */
    private static final String DEFAULT_INTERVAL = "1";

    private static volatile ReadSettingManager sInstance;

    private final SharedPreferences prefs;

    private ReadSettingManager() {
        prefs = MyApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isNightMode() {
        return prefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    public int getPageMode() {
        return prefs.getInt(KEY_PAGE_MODE, DEFAULT_PAGE_MODE);
    }

    public void setPageMode(int pageMode) {
        prefs.edit().putInt(KEY_PAGE_MODE, pageMode).apply();
    }

    /** Index of the page background theme. */
    public int getReadBgTheme() {
        return prefs.getInt(KEY_BG_THEME, 0);
    }

    public void setReadBackground(int theme) {
        prefs.edit().putInt(KEY_BG_THEME, theme).apply();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean(KEY_FULL_SCREEN, false);
    }

    public boolean isVolumeTurnPage() {
        return prefs.getBoolean(KEY_VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean volumeTurnPage) {
        prefs.edit().putBoolean(KEY_VOLUME_TURN_PAGE, volumeTurnPage).apply();
    }

    /** The reader's own brightness level (0..255). */
    public int getBrightness() {
        return prefs.getInt(KEY_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setBrightness(int brightness) {
        prefs.edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    /** The reader follows the system brightness. */
    public boolean isBrightnessAuto() {
        return prefs.getBoolean(KEY_AUTO_BRIGHTNESS, true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs.edit().putBoolean(KEY_AUTO_BRIGHTNESS, auto).apply();
    }

    /** The screen brightness outside the reader, remembered when the main screen resumes. */
    public int getOutBrightness() {
        return prefs.getInt(KEY_OUT_BRIGHTNESS, DEFAULT_BRIGHTNESS);
    }

    public void setOutBrightness(int brightness) {
        prefs.edit().putInt(KEY_OUT_BRIGHTNESS, brightness).apply();
    }

    /** Text size of the page content, in pixels. */
    public int getTextSize() {
        return prefs.getInt(KEY_TEXT_SIZE, defaultTextSize());
    }

    public void setTextSize(int textSize) {
        prefs.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    /** The user has not chosen a text size yet. */
    public boolean isDefaultTextSize() {
        return !prefs.contains(KEY_TEXT_SIZE);
    }

    /** Line spacing factor as text, e.g. "0.8", "1", "1.2". */
    public String getInterval() {
        return prefs.getString(KEY_INTERVAL, DEFAULT_INTERVAL);
    }

    public void setInterval(String interval) {
        // The page code passes String.valueOf(double); "1.0" is kept as "1", the text the settings
        // dialog matches on.
        try {
            double value = Double.parseDouble(interval);
            if (value == Math.rint(value)) {
                interval = String.valueOf((long) value);
            }
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        prefs.edit().putString(KEY_INTERVAL, interval).apply();
    }

    /** Show traditional characters. */
    public boolean isRTW() {
        return prefs.getBoolean(KEY_RTW, false);
    }

    public void setRTW(boolean rtw) {
        prefs.edit().putBoolean(KEY_RTW, rtw).apply();
    }

    private static int defaultTextSize() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                MyApp.getAppResources().getDisplayMetrics());
    }
}
