/*
 * Handles a click on the loading layout's state view by calling the fragment's initLoad, which
 * requests the current rank again with the loading dialog shown.
 */
package com.rennevan.ui.library.tab.ranking;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RankingFragment$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RankingFragment fragment;

    RankingFragment$1(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect, false,2111,new Class[]{View.class},void.class).isSupported){
            return;
        }
        fragment.initLoad();
    }
}
