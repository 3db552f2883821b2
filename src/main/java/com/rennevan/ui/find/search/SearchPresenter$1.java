/*
 * Handles clicks on the author suggestions. It reads the author at the clicked position from the
 * presenter's authorList and opens SearchAuthorActivity with that name in the "author" extra,
 * using the presenter's context.
 */
package com.rennevan.ui.find.search;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchPresenter$1 implements BaseQuickAdapter.OnItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final SearchPresenter presenter;

  SearchPresenter$1(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, Integer.valueOf(i)}, this, changeQuickRedirect, false, 1562, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    baseQuickAdapter.getData();
    Intent intent = new Intent(presenter.mContext, SearchAuthorActivity.class);
    // authorList holds at most one entry, filled by setSearchPopData, so position 0 is the only
    // index that succeeds here.
    intent.putExtra("author", presenter.authorList.get(i));
    presenter.mContext.startActivity(intent);
  }
}
