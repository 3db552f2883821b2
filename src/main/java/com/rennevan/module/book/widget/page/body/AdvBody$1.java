/*
 * Glide bitmap target that runs when the ad image finishes loading. It scales the image to the
 * body's screen width and imgHeight, caches it in the body's mPageBmp, and draws it at topY on the
 * canvas that was captured when the load started.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class AdvBody$1 extends SimpleTarget<Bitmap> {
    final AdvBody body;
    final Canvas canvas;
    final float topY;

    AdvBody$1(AdvBody advBody, Canvas bgCanvas, float startY) {
        this.body = advBody;
        this.canvas = bgCanvas;
        this.topY = startY;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The cached bitmap lets later setAdvView calls redraw the ad without loading it again.
        body.mPageBmp = Bitmap.createScaledBitmap(resource, body.mScreenWidth, body.imgHeight, true);
        canvas.drawBitmap(body.mPageBmp, 0, topY, null);
    }
}
