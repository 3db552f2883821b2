/*
 * Binds one ranked book per row of a BaseQuickAdapter list: convert loads the cover through
 * BookGlideLoadUtil, numbers the title by the row's layout position, and fills the author,
 * category, word-count and tag texts. The list passed to the constructor is the adapter's data, so
 * the owner changes that list and then notifies the adapter. convert first asks PatchProxy whether
 * changeQuickRedirect takes over the call, and returns early if it does.
 */
package com.rennevan.ui.library.tab.ranking;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevan.R;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 榜单Adapter
 *
 */
public class RankingAdapter extends BaseQuickAdapter<RankDetailBean.DataBean, BaseViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int show = 2;

    public RankingAdapter(@Nullable List<RankDetailBean.DataBean> data) {
        super(R.layout.activity_library_male_ranking_item, data);
    }

    public void setShow(int show) {
        this.show = show;
    }

    @Override
    public void convert(BaseViewHolder helper, RankDetailBean.DataBean item) {
        if(PatchProxy.proxy(new Object[]{helper,item},this,changeQuickRedirect, false,2099,new Class[]{BaseViewHolder.class,RankDetailBean.DataBean.class},Void.TYPE).isSupported){
            return;
        }
        BookGlideLoadUtil.getInstance().glideLoad(mContext, item.getCover(), (ShadowImageView) helper.getView(R.id.id_img_cover), item.getName(), item.getAuthor());
        View view = helper.getView(R.id.id_v_space);
        // The layout position, not a data index, is printed as the rank number and picks the row
        // that shows the id_v_space spacer; at layout position 1 the title reads "1." followed by
        // the name, and only that row shows the spacer.
        int position = helper.getLayoutPosition();
        if (position == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        helper.setText(R.id.id_tv_name, position + "." + item.getName());
        // The three parts are joined with no separator added here, so any separator comes from the
        // StringUtils helpers.
        helper.setText(R.id.id_tv_data, item.getAuthor()+ StringUtils.pointCategory(item.getMajor())+ StringUtils.pointWord(item.getWords()));

        TextView textView = helper.getView(R.id.id_tv_status);
        textView.setText(item.getTag());
    }

    public void clearDatas() {

    }
}
