/*
 * Forwards a click on one background row to the adapter: it keeps the adapter and the row position
 * fixed when the row was bound, and on a click passes that position to the adapter's
 * onItemClickListener, which it reads at click time.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 阅读背景
 */
public class ReadBgAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReadBgAdapter adapter;
    final int position;
    
    ReadBgAdapter$1(ReadBgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 830, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.onItemClickListener.ItemClick(position);
    }
}
