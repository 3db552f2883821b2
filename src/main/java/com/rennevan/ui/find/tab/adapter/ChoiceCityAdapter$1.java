/*
 * Click handler created in ChoiceCityAdapter.onBindViewHolder for one book. A click starts
 * NovelDetailActivity from the adapter's mContext and passes the book's getBookId value under the
 * extra key bookId. Each bind creates a new instance, so the listener carries the bean of the row
 * as last bound.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Intent;
import android.view.View;

import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceCityAdapter$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final ChoiceCityAdapter adapter;
  final ChoiceBookBean bean;

  ChoiceCityAdapter$1(ChoiceCityAdapter adapter, ChoiceBookBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1752, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    Intent intent = new Intent(this.adapter.mContext, NovelDetailActivity.class);
    intent.putExtra("bookId", this.bean.getBookId());
    this.adapter.mContext.startActivity(intent);
  }
}
