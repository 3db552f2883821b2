/*
 * Click listener for one book search result row: it opens NovelDetailActivity through the
 * adapter's Context and passes the book's id as the bookId extra. The bean is captured at bind
 * time, and each bind makes a new listener, so a reused row opens its current book.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Intent;
import android.view.View;

import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultBookAdapter$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchResultBookAdapter adapter;

  final BookSearchListBean.ListBean bean;

  SearchResultBookAdapter$1(SearchResultBookAdapter adapter, BookSearchListBean.ListBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1659, new Class[]{View.class}, Void.TYPE).isSupported)
      return;
    Intent intent = new Intent(this.adapter.mContext, NovelDetailActivity.class);
    intent.putExtra("bookId", this.bean.getId());
    this.adapter.mContext.startActivity(intent);
  }
}
