/*
 * Handles the keyboard's editor action on the search field. For the search action with non-empty
 * text it shows the result tab with that text, hides the keyboard and pop-up, records the query in
 * history and returns true to consume the event. Any other action, or empty text, returns false so
 * the default handling goes on.
 */
package com.rennevan.ui.find.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rennevan.utils.KeyboardHelper;
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SearchActivity$1 implements TextView.OnEditorActionListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  final SearchActivity activity;

  SearchActivity$1(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{view, Integer.valueOf(actionId), event},
        this, changeQuickRedirect, false, 1547,
        new Class[]{TextView.class, Integer.TYPE,
            KeyEvent.class},
        Boolean.TYPE);
    if (result.isSupported) {
      // When a Robust patch claims this method, its boxed Boolean becomes the return value.
      return (Boolean) result.result;
    }
    // 3: search action of the soft keyboard
    if (actionId == 3) {
      String search = this.activity.idEtSearch.getText().toString();
      if (!MyValidator.isEmpty(search)) {
        this.activity.setTabSelect(1, search);
        KeyboardHelper.getInstance().hideKeyBoard(this.activity.idEtSearch);
        // The pop-up is closed once the search runs.
        this.activity.idLlPop.setVisibility(View.GONE);
        // History receives the same text that was just passed to setTabSelect.
        this.activity.presenter.addHistory(search);
        return true;
      }
    }
    return false;
  }
}
