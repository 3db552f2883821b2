/*
 * Glide target that receives the decoded cover bitmap requested at the end of
 * DetailDirectoryFragment.initView and sets it as the thumb of the fragment's vertical seek bar,
 * so the fast-scroll handle shows the book cover.
 */
package com.rennevan.ui.find.detail.directory;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailDirectoryFragment$1 extends SimpleTarget<Bitmap> {

    final DetailDirectoryFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    DetailDirectoryFragment$1(DetailDirectoryFragment detailDirectoryFragment) {
        this.fragment = detailDirectoryFragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // When a patch registered in changeQuickRedirect handles this call, PatchProxy reports
        // isSupported and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 1525, new
                Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.idVsb.setThumb(resource);
    }
}
