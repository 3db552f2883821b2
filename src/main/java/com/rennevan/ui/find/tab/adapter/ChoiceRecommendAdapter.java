/*
 * Shows up to four book entries, each with a cover, name, intro and author, and opens the novel
 * detail screen when a row is tapped. setDatas replaces the stored list and refreshes every row.
 * onBindViewHolder hands cover loading to BookGlideLoadUtil and sets the text views. getItemCount
 * caps how many rows the list shows.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

/**
 * description : FindChoiceRecommend  编辑精选
 */
public class ChoiceRecommendAdapter extends RecyclerView.Adapter<ChoiceRecommendAdapter.ViewHolder> {

    Context mContext;

    /**
     * Kept by reference from the constructor, so setDatas also clears and refills the caller's
     * list.
     */
    private List<ChoiceBookBean> datas;

    public ChoiceRecommendAdapter(Context pContext, List<ChoiceBookBean> pDatas) {
        mContext = pContext;
        datas = pDatas;
    }

    /**
     * 更新数据方法
     */
    public void setDatas(List<ChoiceBookBean> pDatas) {
        // Clearing and refilling in place, then a full refresh, redraws every visible row. Unlike
        // the other adapter, this one returns no count.
        datas.clear();
        datas.addAll(pDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChoiceBookBean bean = datas.get(position);
       // Every bind starts a cover load through BookGlideLoadUtil, with no tag check. The name and
       // author go along with the cover.
       BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvRecommendName.setText(bean.getName());
        holder.idTvRecommendSummary.setText(bean.getIntro());
        holder.idTvRecommendData.setText(bean.getAuthor());

        // Set again on each bind, so the tap always uses the current bean and passes getBookId as
        // "bookId".
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four. With 10 beans it returns 4 and positions 4 to 9 are never bound.
        // With 3 beans it returns 3.
        return datas.size() <= 4 ? datas.size() : 4;
    }

    /**
     * The row's views are bound by ButterKnife.bind from the inflated recommend layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_recommend_name)
        TextView idTvRecommendName;
        @BindView(R.id.id_tv_recommend_summary)
        TextView idTvRecommendSummary;
        @BindView(R.id.id_tv_recommend_data)
        TextView idTvRecommendData;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
