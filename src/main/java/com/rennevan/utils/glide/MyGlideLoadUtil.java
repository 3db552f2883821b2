/*
 * Loads images into ImageViews through one shared instance, each method with its own Glide
 * options. String addresses pass through StringUtils.imgUrlConvert first. An empty address is
 * handled before any request: the avatar shows the default picture, and the error-less and blur
 * loaders leave the view unchanged. The blur loader uses the nested BlurTransformation, which
 * shrinks the bitmap, box-blurs it and returns the smaller result for the view to scale up.
 */
package com.rennevan.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.rennevan.base.MyApp;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading for avatars, ads and backgrounds.
 */
public class MyGlideLoadUtil {

    private static final MyGlideLoadUtil instance = new MyGlideLoadUtil();

    public static MyGlideLoadUtil getInstance() {
        return instance;
    }

    /** A round avatar; the default picture while loading, on failure and without an address. */
    public void glideLoadAvatar(Context context, String url, ImageView imageView) {
        // Read before the empty check because the same picture serves as the direct image, the
        // placeholder and the error image.
        int defaultAvatar = MyApp.user.getDefault_avatar();
        if (MyValidator.isEmpty(url)) {
            imageView.setImageResource(defaultAvatar);
            return;
        }
        Glide.with(context).load(StringUtils.imgUrlConvert(url))
                .apply(new RequestOptions().circleCrop().placeholder(defaultAvatar).error(defaultAvatar))
                .into(imageView);
    }

    /** Loads a network address (String) or a local file (File). */
    public void glideLoad(Context context, Object source, ImageView imageView) {
        // Only Strings go through imgUrlConvert; a File or any other model reaches Glide
        // unchanged.
        Object model = source instanceof String ? StringUtils.imgUrlConvert((String) source) : source;
        Glide.with(context).load(model)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /** Loads an image and leaves the view as it is when loading fails (no error picture). */
    public void glideLoadNotError(Context context, String url, ImageView imageView) {
        if (MyValidator.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(StringUtils.imgUrlConvert(url))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                .into(imageView);
    }

    /** A blurred copy of the image as a background; nothing is loaded without an address. */
    public void displayBlurImageJudgeHttp(Context context, String url, ImageView imageView) {
        if (MyValidator.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(StringUtils.imgUrlConvert(url))
                .apply(new RequestOptions().transform(new BlurTransformation(20, 4)))
                .into(imageView);
    }

    /** Box blur on a down-scaled copy of the bitmap. */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.rennevan.utils.glide.BlurTransformation";
        private final int radius;
        private final int sampling;

        /**
         * radius is in source pixels and sampling is the shrink factor, and both feed the cache
         * key and equality. With (20, 4), a 400x300 bitmap becomes 100x75 and the radius becomes
         * 5.
         */
        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Integer division is floored at 1, so a bitmap smaller than sampling still yields a
            // 1-pixel copy.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            // The radius shrinks by the same factor so the blur keeps its share of the image. For
            // example, 20 / 4 = 5 pixels on each side gives an 11-pixel window.
            int r = Math.max(1, radius / sampling);
            // Two passes of a horizontal and a vertical box blur.
            for (int pass = 0; pass < 2; pass++) {
                pixels = boxBlur(pixels, width, height, r, true);
                pixels = boxBlur(pixels, width, height, r, false);
            }
            // The result is taken from Glide's pool at the reduced size, not at outWidth x
            // outHeight.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // createScaledBitmap may return the source itself when the size does not change, and
            // Glide still owns that bitmap. Only a distinct copy is recycled.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * Averages every channel, alpha included, over a window clamped at the line's ends, so
         * pixels near an edge average fewer samples. With r = 5, the first pixel averages indexes
         * 0 to 5, so n = 6. Pixels are row-major, so a vertical pass steps through the array by w.
         */
        private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
            int[] out = new int[in.length];
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, red = 0, green = 0, blue = 0, n = 0;
                    for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                        int p = horizontal ? in[line * w + k] : in[k * w + line];
                        a += (p >>> 24) & 0xff;
                        red += (p >> 16) & 0xff;
                        green += (p >> 8) & 0xff;
                        blue += p & 0xff;
                        n++;
                    }
                    int index = horizontal ? line * w + i : i * w + line;
                    // Each channel average is at most 255, so shifting it back never spills into
                    // the neighbouring byte.
                    out[index] = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
                }
            }
            return out;
        }

        /**
         * Radius and sampling go into the key, so blurs with different settings get separate disk
         * cache entries.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + radius + "_" + sampling).getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            // Matches equals: transformations with equal radius and sampling hash alike.
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }
    }
}
