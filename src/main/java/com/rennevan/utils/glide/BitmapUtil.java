/*
 * Builds BitmapFactory decode options through a lazily created single instance, trading colour
 * depth and resolution for smaller decoded bitmaps.
 */
package com.rennevan.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    private static BitmapUtil ourInstance;

    public static BitmapUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new BitmapUtil();
        }
        return ourInstance;
    }

    private BitmapUtil() {
    }

    public BitmapFactory.Options getOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Each side is halved, so a 1000x800 image decodes as 500x400, a quarter of the pixels.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[16 * 1024];
        return options;
    }
}
