/*
 * Glide bitmap target that takes the book cover once it has loaded and sets it as the thumb of the
 * fragment's vertical seek bar, so the fast-scroll handle shows the cover.
 */
package com.rennevan.module.book.ui.directory;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReadDirectoryFragment$1 extends SimpleTarget<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadDirectoryFragment fragment;

    ReadDirectoryFragment$1(ReadDirectoryFragment readDirectoryFragment) {
        this.fragment = readDirectoryFragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // When PatchProxy reports the call as supported, the method returns at once and the thumb
        // keeps its earlier image.
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 534, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.idVsb.setThumb(resource);
    }
}
