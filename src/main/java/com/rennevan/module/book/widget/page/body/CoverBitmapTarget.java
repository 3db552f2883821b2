/*
 * Receives the result of an asynchronous cover image load and paints it into the canvas held by a
 * DrawContentUtil, writing the scaled bitmap and the error flag back into that object's
 * package-visible fields. On success the image is scaled to the cover size, drawn at the cover
 * position, optionally darkened by a translucent mask, and saved to the cover path. On failure a
 * bundled placeholder is drawn and the book title is laid over it. Both callbacks return early
 * once the utility is no longer drawing a cover page.
 */
package com.rennevan.module.book.widget.page.body;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.base.MyApp;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.MyStoreUtil;

public class CoverBitmapTarget extends SimpleTarget<Bitmap> {
    final DrawContentUtil drawContentUtil;
    final boolean showMask;
    final String coverPath;
    final CollBookBean book;

    CoverBitmapTarget(DrawContentUtil drawContentUtil, boolean z, String str, CollBookBean collBookBean) {
        this.drawContentUtil = drawContentUtil;
        this.showMask = z;
        this.coverPath = str;
        this.book = collBookBean;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The load finishes after drawCover has returned; if a non-cover page has been drawn
        // since, the result is dropped so nothing is painted over that page's content.
        if (!drawContentUtil.isCoverPage) {
            return;
        }
        drawContentUtil.coverImg = Bitmap.createScaledBitmap(resource, drawContentUtil.coverWidth, drawContentUtil.coverHeight, true);
        drawContentUtil.canvas.drawBitmap(drawContentUtil.coverImg, drawContentUtil.coverX, drawContentUtil.coverY, null);
        drawContentUtil.isErrorCoverImg = false;
        if (this.showMask) {
            Rect drayRec = new Rect(drawContentUtil.coverX, drawContentUtil.coverY, drawContentUtil.coverX + drawContentUtil.coverWidth, drawContentUtil.coverY + drawContentUtil.coverHeight);
            drawContentUtil.mMaskPaint.setColor(ContextCompat.getColor(drawContentUtil.mActivity, R.color.colorTranslucentBlack));
            drawContentUtil.canvas.drawRect(drayRec, drawContentUtil.mMaskPaint);
        }
        // The unscaled bitmap is written to coverPath, the file drawCover checks first, so later
        // cover draws decode it from disk instead of loading it again.
        MyStoreUtil.saveBitmap(this.coverPath, resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (!drawContentUtil.isCoverPage) {
            return;
        }
        drawContentUtil.coverImg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(MyApp.getAppResources(), R.drawable.icon_book_local), drawContentUtil.coverWidth, drawContentUtil.coverHeight, true);
        drawContentUtil.canvas.drawBitmap(drawContentUtil.coverImg, drawContentUtil.coverX, drawContentUtil.coverY, null);
        // The flag must be set before the call: drawErrorAndLocalCoverTitle returns at once when
        // it is false.
        drawContentUtil.isErrorCoverImg = true;
        drawContentUtil.drawErrorAndLocalCoverTitle(drawContentUtil.canvas, this.book.getTitle());
    }
}
