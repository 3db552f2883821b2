/*
 * Handles a tap on one source row: picking a site other than the adapter's current siteId passes
 * that site id, as text, to the adapter's listener, while tapping the current site only shows a
 * toast saying this source is already selected.
 */
package com.rennevan.module.book.ui.read.res;

import android.view.View;

import com.rennevan.utils.MyToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookResourceAdapter$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookResourceAdapter adapter;
    final SourceBean bean;

    BookResourceAdapter$1(BookResourceAdapter adapter, SourceBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 951, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.adapter.siteId.equals(String.valueOf(this.bean.getSiteId()))) {
            // setItemClickListener must have been called first, because a null listener makes this
            // call throw.
            adapter.mOnItemClickListener.itemClick(String.valueOf(this.bean.getSiteId()));
        } else {
            MyToastUtil.show("您已选择该源");
        }

    }
}
