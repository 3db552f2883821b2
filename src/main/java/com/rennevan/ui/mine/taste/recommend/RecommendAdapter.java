/*
 * Adapter for the recommended books list. Each row shows a cover, the name, the intro, a line of
 * author and stats, and a check icon. Tapping a row flips the bean's checked flag, adds it to or
 * removes it from selectDatas, and sends the new count to the listener. The caller reads the
 * selection through getSelectDatas.
 */
package com.rennevan.ui.mine.taste.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐适配器
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * 数据源
     */
    private ArrayList<ChoiceTodayBean.ListBean> mDatas;
    Context mContext;

    private LayoutInflater inflater;
    /**
     * Holds the selected beans in tap order. These are the same objects as in mDatas, and
     * getSelectDatas returns this list directly.
     */
    ArrayList<ChoiceTodayBean.ListBean> selectDatas;

    /**
     * The only callback, and it also decides whether rows react to clicks at all.
     */
    OnItemClickListener mOnItemClicklistener;

    public interface OnItemClickListener {
        void setBtnView(int size);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClicklistener) {
        this.mOnItemClicklistener = mOnItemClicklistener;
    }

    public RecommendAdapter(Context context, ArrayList<ChoiceTodayBean.ListBean> mData) {
        this.mContext = context;
        // The caller's list is stored as is, not copied, so setDatas changes the caller's list
        // too.
        this.mDatas = mData;
        inflater = LayoutInflater.from(context);
        selectDatas = new ArrayList<>();
    }

    public void setDatas(List<ChoiceTodayBean.ListBean> mData) {
        // The old items are cleared first so the list holds only the new result, then the whole
        // list is redrawn.
        mDatas.clear();
        mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.activity_custom_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured by the click listener below, so each row toggles the bean it was
        // last bound to.
        ChoiceTodayBean.ListBean bean = mDatas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext,
                bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());

        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getIntro());
        // Author followed by the helper-formatted category and read-count text.
        holder.idTvData.setText(
                bean.getAuthor() + StringUtils.pointCategory(bean.getMajorCateName())
                        + StringUtils.pointReadNum(bean.getRead()));
        // The icon comes from the bean's flag, so a recycled row shows the right state for its new
        // bean.
        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext,
                bean.isChecked() ? R.drawable.icon_checked_md_on : R.drawable.icon_checked_md_off));

        // Without a listener no click handler is set and rows cannot be selected.
        if (mOnItemClicklistener != null) {
            holder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag and list change together. For example, tapping an unchecked bean adds
                    // it, the count goes from 0 to 1, and the confirm button turns to the theme
                    // color.
                    if (bean.isChecked()) {
                        // ArrayList.remove(Object) removes the first element equal to the bean.
                        selectDatas.remove(bean);
                        holder.idImgSelect.setImageDrawable(
                                ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                        bean.setChecked(false);
                    } else {
                        selectDatas.add(bean);
                        holder.idImgSelect.setImageDrawable(
                                ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                        bean.setChecked(true);
                    }
                    mOnItemClicklistener.setBtnView(getSelectDatas().size());
                }
            });
        }
    }

    /**
     * This is the live list, so changes made by the caller affect the adapter's selection.
     */
    public ArrayList<ChoiceTodayBean.ListBean> getSelectDatas() {
        return selectDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the fields below from itemView through the holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
