/*
 * Converts dp to whole pixels, using system resources when no context is given.
 */
package com.rennevan.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 rounds: 10dp at density 2.75 gives 28.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
