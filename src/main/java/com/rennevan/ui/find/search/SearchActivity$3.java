/*
 * Listener given to SearchMainFragment. When that fragment picks a term, the result tab is shown
 * for it and the term is written into the search field without opening the pop-up.
 */
package com.rennevan.ui.find.search;

import com.rennevan.ui.find.search.main.SearchMainFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity$3 implements SearchMainFragment.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  final SearchActivity activity;

  SearchActivity$3(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void setSearch(String search) {
    if (PatchProxy.proxy(new Object[]{search}, this, changeQuickRedirect, false, 1549,
        new Class[]{String.class},
        Void.TYPE).isSupported) {
      return;
    }
    this.activity.setTabSelect(1, search);
    // showPop must be cleared before setText, because setText calls SearchActivity$2.onTextChanged
    // synchronously and the flag is read there.
    this.activity.showPop = false;
    this.activity.idEtSearch.setText(search);
  }
}
