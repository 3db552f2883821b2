package com.rennevan.module.book.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.rennevan.module.book.manager.ReadSettingManager;

/**
 * Screen brightness of an activity's window (levels 0..255, as in Settings.System).
 */
public class BrightnessUtils {
    private static final int MAX = 255;
    private static final int DEFAULT = 125;

    /** Whether the system adjusts the brightness automatically. */
    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** The system brightness level. */
    public static int getSystemBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, DEFAULT);
    }

    /** The level the window shows now: its own level, or the system's when it follows the system. */
    public static int getScreenBrightnessAsSystem(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        if (value < 0) {
            return getSystemBrightness(activity);
        }
        return Math.round(value * MAX);
    }

    /** Sets the window to the given level (0..255). */
    public static void setBrightness(Activity activity, int brightness) {
        int level = Math.max(1, Math.min(MAX, brightness));
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = level / (float) MAX;
        window.setAttributes(lp);
    }

    /** Lets the window follow the system brightness. */
    public static void setScreenBrightnessAuto(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }

    /** Re-applies the reader's brightness setting, e.g. after the system brightness changed. */
    public static void revisionBrightness(Activity activity) {
        ReadSettingManager setting = ReadSettingManager.getInstance();
        if (setting.isBrightnessAuto()) {
            setScreenBrightnessAuto(activity);
        } else {
            setBrightness(activity, setting.getBrightness());
        }
    }
}
