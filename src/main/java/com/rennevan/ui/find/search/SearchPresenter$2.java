/*
 * Handles clicks on the category suggestions. It opens SubCategoryActivity for the clicked
 * category, passing the bean's K value as "key" and its V value as "title".
 */
package com.rennevan.ui.find.search;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchPresenter$2 implements BaseQuickAdapter.OnItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchPresenter presenter;

  SearchPresenter$2(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 1563, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    // Position i indexes the presenter's categoryList, which setSearchPopData filled with the same
    // beans it gave categoryAdapter. If the two lists differed, the wrong category would open or
    // get would throw IndexOutOfBoundsException.
    BookSearchMatchBean.BooksBean booksBean = presenter.categoryList.get(i);
    Intent intent = new Intent(presenter.mContext, SubCategoryActivity.class);
    intent.putExtra("key", booksBean.getK());
    intent.putExtra("title", booksBean.getV());
    presenter.mContext.startActivity(intent);
  }
}
