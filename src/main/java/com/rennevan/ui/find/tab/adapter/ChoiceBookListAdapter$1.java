/*
 * Click handler that onBindViewHolder attaches to each book-list row, capturing that row's
 * ChoiceBookListBean. A click opens BookListDetailActivity from the adapter's mContext and passes
 * the bean's getBookListId value under the extra key booklist_id.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Intent;
import android.view.View;

import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.tab.bean.ChoiceBookListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoiceBookListAdapter$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final ChoiceBookListAdapter adapter;
  final ChoiceBookListBean bean;

  ChoiceBookListAdapter$1(ChoiceBookListAdapter adapter, ChoiceBookListBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1746, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    // The bean is the one captured at bind time, so a recycled row gets a new listener carrying
    // its new bean.
    Intent intent = new Intent(this.adapter.mContext, BookListDetailActivity.class);
    intent.putExtra("booklist_id", this.bean.getBookListId());
    this.adapter.mContext.startActivity(intent);
  }
}
