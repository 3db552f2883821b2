/*
 * Connects SearchResultFragment to its layout. It finds the required views by id, stores them in
 * the fragment's fields, and routes clicks on the book and book-list rows to onViewClicked. Both
 * rows are kept in fields so unbind can detach their listeners. unbind releases everything and may
 * run only once; a second call throws IllegalStateException.
 */
package com.rennevan.ui.find.search.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchResultFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set back to null by unbind; null marks the bindings as already released.
   */
  private SearchResultFragment target;

  private View viewLlBook;

  private View viewLlBookList;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.idTvBook = Utils.findRequiredViewAsType(source, R.id.id_tv_book, "field 'idTvBook'", TextView.class);
    target.idTvBookIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_book_indicator, "field 'idTvBookIndicator'", TextView.class);
    target.idTvBookList = Utils.findRequiredViewAsType(source, R.id.id_tv_book_list, "field 'idTvBookList'", TextView.class);
    target.idTvBookListIndicator = Utils.findRequiredViewAsType(source, R.id.id_tv_book_list_indicator, "field 'idTvBookListIndicator'", TextView.class);
    target.idLlContent = Utils.findRequiredViewAsType(source, R.id.id_ll_content, "field 'idLlContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_ll_book, "method 'onViewClicked'");
    viewLlBook = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so two fast
    // taps on the tabs do not both go through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1623, new Class[]{View.class}, Void.TYPE).isSupported) {
          return ;
        }
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_book_list, "method 'onViewClicked'");
    viewLlBookList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1624, new Class[]{View.class}, Void.TYPE).isSupported) {
          return ;
        }
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1622, new Class[0], Void.TYPE).isSupported) {
      return ;
    }
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvBook = null;
    target.idTvBookIndicator = null;
    target.idTvBookList = null;
    target.idTvBookListIndicator = null;
    target.idLlContent = null;

    // Removing the listeners stops these views from calling into the fragment after its bindings
    // are released.
    viewLlBook.setOnClickListener(null);
    viewLlBook = null;
    viewLlBookList.setOnClickListener(null);
    viewLlBookList = null;
  }
}
