/*
 * Load callback used when setAdvView has just picked a new ad. It scales the image to the body's
 * screen width and imgHeight, stores it in mPageBmp, and draws it on the captured canvas at topY.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class AdvBody$2 extends SimpleTarget<Bitmap> {
    final AdvBody body;
    final Canvas canvas;
    final float topY;

    AdvBody$2(AdvBody advBody, Canvas bgCanvas, float startY) {
        this.body = advBody;
        this.canvas = bgCanvas;
        this.topY = startY;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        //activity destroyed, nothing to draw
        if (body.mActivity.isDestroyed()) {
            return;
        }
        // Once the activity is gone, scaling is skipped, so mPageBmp keeps whatever bitmap it held
        // before.
        body.mPageBmp = Bitmap.createScaledBitmap(resource, body.mScreenWidth, body.imgHeight, true);
        canvas.drawBitmap(body.mPageBmp, 0, topY, null);
    }
}
