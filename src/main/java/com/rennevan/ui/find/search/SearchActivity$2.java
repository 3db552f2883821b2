/*
 * Watches the search field's text to drive the suggestion pop-up. While showPop is true, emptying
 * the field hides the pop-up and clears its data. Any other text hides the search icon, shows the
 * pop-up and asks the presenter for suggestions. Afterwards showPop is reset to true and search
 * takes the current text, so a false showPop skips exactly one change.
 */
package com.rennevan.ui.find.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchActivity$2 implements TextWatcher {

  public static ChangeQuickRedirect changeQuickRedirect;
  final SearchActivity activity;

  SearchActivity$2(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    if (PatchProxy
        .proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(
            before), Integer.valueOf(count)}, this, changeQuickRedirect, false,
            1548, new Class[]{
                CharSequence.class, Integer.TYPE, Integer.TYPE,
                Integer.TYPE
            }, Void.TYPE).isSupported) {
      return;
    }
    if (this.activity.showPop) {
      // Cleared text hides the pop-up and empties its data. Other text shows it.
      if (s.length() == 0) {
        this.activity.idLlPop.setVisibility(View.GONE);
        this.activity.presenter.clearSearchPopData();
      } else {
        this.activity.idImgSearch.setVisibility(View.GONE);
        // Visibility is set only when the pop-up is hidden; if it is already shown, only the
        // suggestions are refreshed.
        if (this.activity.idLlPop.getVisibility() == View.GONE) {
          this.activity.idLlPop.setVisibility(View.VISIBLE);
        }
        this.activity.presenter.getSearchPopDatas(s.toString());
      }
    }
    // Resetting here makes the suppression set by SearchActivity$3 last for one change only: its
    // setText reaches this method with showPop false, skips the pop-up, then turns it back on.
    this.activity.showPop = true;
    // search is updated on every change, suppressed or not, so the pop-up row click in
    // SearchActivity uses the latest text.
    this.activity.search = s.toString();
  }
}
