/*
 * Opens the book detail screen for a tapped rank row, passing that row's bookId to
 * NovelDetailActivity through the fragment's context.
 */
package com.rennevan.ui.library.tab.ranking;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RankingFragment$3 implements BaseQuickAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RankingFragment fragment;

    RankingFragment$3(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(PatchProxy.proxy(new Object[]{adapter,view,position},this,changeQuickRedirect, false,2113,new Class[]{BaseQuickAdapter.class,View.class,int.class},void.class).isSupported){
            return;
        }
        // The click position is shifted down by one to reach the data index, and a negative result
        // is clamped to 0; positions 1 and 0 both select item 0, and position 3 selects item 2.
        position = position - 1;
        position = position < 0 ? 0 : position;
        RankDetailBean.DataBean databean = (RankDetailBean.DataBean) adapter.getData().get(position);
        Intent intent = new Intent(fragment.context, NovelDetailActivity.class);
        intent.putExtra("bookId", databean.getBookId());
        fragment.context.startActivity(intent);
    }
}
