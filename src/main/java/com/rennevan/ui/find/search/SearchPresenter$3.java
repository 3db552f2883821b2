/*
 * Handles clicks on the book suggestions. SearchPopBookAdapter passes the bean itself rather than
 * a position; the handler opens NovelDetailActivity with the bean's K value as "bookId", then
 * records its V value in the search history.
 */
package com.rennevan.ui.find.search;

import android.content.Intent;

import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.adapter.SearchPopBookAdapter;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchPresenter$3 implements SearchPopBookAdapter.OnItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchPresenter presenter;

  SearchPresenter$3(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void itemClick(BookSearchMatchBean.BooksBean booksBean) {
    if (PatchProxy.proxy(new Object[]{booksBean}, this, changeQuickRedirect, false, 1564, new Class[]{BookSearchMatchBean.BooksBean.class}, Void.TYPE).isSupported) {
      return;
    }
    Intent intent = new Intent(presenter.mContext, NovelDetailActivity.class);
    intent.putExtra("bookId", booksBean.getK());
    presenter.mContext.startActivity(intent);
    // The history is written after the launch is requested; addHistory rereads the stored history
    // first and ignores a value that is already present.
    presenter.addHistory(booksBean.getV());
  }
}
