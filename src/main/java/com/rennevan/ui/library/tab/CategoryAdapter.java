/*
 * Binds each row of the left-hand category list from its item: only the first row shows the two
 * spacer views, and the checked flag alone decides whether the row looks selected. Callers change
 * checked flags and notify the adapter; the adapter keeps no selected position of its own.
 */
package com.rennevan.ui.library.tab;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;
import com.rennevan.ui.find.tab.bean.RankListBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<RankListBean.DataBean, BaseViewHolder> {
    public CategoryAdapter(@Nullable List<RankListBean.DataBean> data) {
        super(R.layout.activity_library_male_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean.DataBean item) {
        final TextView tvSpace1 = helper.getView(R.id.id_tv_space_1);
        final TextView tvSpace2 = helper.getView(R.id.id_tv_space_2);
        final TextView tvName = helper.getView(R.id.id_tv_name);
        final LinearLayout ll = helper.getView(R.id.id_ll);
        // Rows are recycled, so both spacers are hidden on every bind and shown again only for
        // layout position 0.
        tvSpace1.setVisibility(View.GONE);
        tvSpace2.setVisibility(View.GONE);
        if (helper.getLayoutPosition() == 0) {
            tvSpace1.setVisibility(View.VISIBLE);
            tvSpace2.setVisibility(View.VISIBLE);
        }
        // Unselected styling is applied first on every bind so that a reused, previously checked
        // view is reset; the checked branch then overrides it.
        ll.setBackgroundColor(Color.parseColor("#f5f5f5"));

        // 设置默认状态
        tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));

        if (item.isChecked()) {
            // 设置选中状态
            ll.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayD));
        }
        tvName.setText(item.getRankName());
    }
}
