/*
 * Binds SearchActivity's views. The constructor looks up each required view in a source tree,
 * stores it in the activity's fields and wires the back text and the search-prompt row to click
 * handlers; unbind undoes all of this. Construction runs on the UI thread after the layout exists,
 * and unbind may be called only once.
 */
package com.rennevan.ui.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.text.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The back view is kept here as well as in the activity's field, so unbind can still detach its
   * listener after that field has been nulled.
   */
  private View idTvBackView;

  /**
   * Kept for the same reason as idTvBackView, for the search-prompt row's listener.
   */
  private View idLlSearchPopView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the source tree, and the cast fails when the view has another type.
    target.idImgSearch  = Utils.findRequiredViewAsType(source, R.id.id_img_search, "field 'idImgSearch'", ImageView.class);
    target.idEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'idEtSearch'", ClearEditText.class);

    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    View view  = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onViewClicked'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    idTvBackView = view;
    view.setOnClickListener(new SearchActivity_ViewBinding$1(this, target));

    target.idRlToolbar  = Utils.findRequiredViewAsType(source, R.id.id_rl_toolbar, "field 'idRlToolbar'", RelativeLayout.class);
    target.idFlContent = Utils.findRequiredViewAsType(source, R.id.id_fl_content, "field 'idFlContent'", FrameLayout.class);
    target.idTvSearchPop  = Utils.findRequiredViewAsType(source, R.id.id_tv_search_pop, "field 'idTvSearchPop'", TextView.class);

    view  = Utils.findRequiredView(source, R.id.id_ll_search_pop, "field 'idLlSearchPop' and method 'onViewClicked'");
    target.idLlSearchPop = Utils.castView(view, R.id.id_ll_search_pop, "field 'idLlSearchPop'", LinearLayout.class);
    idLlSearchPopView = view;

    // Each listener holds this binding and the activity until unbind removes it.
    view.setOnClickListener(new SearchActivity_ViewBinding$2(this, target));

    target.idRvPopAuthor = Utils.findRequiredViewAsType(source, R.id.id_rv_pop_author, "field 'idRvPopAuthor'", RecyclerView.class);
    target.idRvPopCategory = Utils.findRequiredViewAsType(source, R.id.id_rv_pop_category, "field 'idRvPopCategory'", RecyclerView.class);
    target.idRvPopBook = Utils.findRequiredViewAsType(source, R.id.id_rv_pop_book, "field 'idRvPopBook'", RecyclerView.class);
    target.idLlPop = Utils.findRequiredViewAsType(source, R.id.id_ll_pop, "field 'idLlPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1550, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    SearchActivity target = this.target;
    // A second call finds target already null and throws, rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgSearch  = null;
    target.idEtSearch = null;
    target.idTvBack = null;
    target.idRlToolbar  = null;
    target.idFlContent = null;
    target.idTvSearchPop  = null;
    target.idLlSearchPop = null;
    target.idRvPopAuthor = null;
    target.idRvPopCategory = null;
    target.idRvPopBook = null;
    target.idLlPop = null;

    // Listeners are detached through the views stored in this binding, because the activity's
    // fields were nulled above.
    idTvBackView.setOnClickListener(null);
    idTvBackView = null;
    idLlSearchPopView.setOnClickListener(null);
    idLlSearchPopView = null;
  }
}
