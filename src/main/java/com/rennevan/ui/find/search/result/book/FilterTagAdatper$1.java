/*
 * Click listener for one filter tag: it reports the tag's id and its adapter position to the
 * adapter's OnItemClickListener. The position is the one captured at bind time, and a new listener
 * is made on each bind, so the position follows whichever item the row currently shows.
 */
package com.rennevan.ui.find.search.result.book;

import android.view.View;

import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterTagAdatper$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final FilterTagAdatper adapter;

  final SubBookCategoryBean.KeyBean bean;

  final int position;

  FilterTagAdatper$1(FilterTagAdatper adapter, SubBookCategoryBean.KeyBean bean, int position) {
    this.adapter = adapter;
    this.bean = bean;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1652, new Class[]{View.class}, Void.TYPE).isSupported)
      return;
    this.adapter.mOnItemClickListener.getKey(this.bean.getId(), this.position);
  }
}
