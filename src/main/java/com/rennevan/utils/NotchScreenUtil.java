package com.rennevan.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Display-cutout ("notch") detection, from the window insets (Android 9 and later).
 */
public class NotchScreenUtil {

    public static boolean hasNotchScreen(Activity activity) {
        return cutout(activity) != null;
    }

    /** Height of the cutout at the top of the screen; 0 without one. */
    public static int obtainCutoutHeight(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        if (cutout == null) {
            return 0;
        }
        int top = cutout.getSafeInsetTop();
        return top > 0 ? top : ScreenUtils.getStatusBarHeight();
    }

    private static DisplayCutout cutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < 28) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
