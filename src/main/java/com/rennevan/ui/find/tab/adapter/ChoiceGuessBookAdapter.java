/*
 * Shows a list of book entries as rows with a cover, name, author line and intro, and opens the
 * novel detail screen when a row is tapped. setDatas replaces the adapter's single list and
 * addDatas extends it, and both then refresh every row. onCreateViewHolder inflates a row whose
 * views the ViewHolder binds, and onBindViewHolder fills those views from the bean at that
 * position. Covers load through Glide with the bean stored as the image view's tag. A recycled row
 * showing the same bean skips the reload, and a result that arrives after the row was rebound is
 * dropped.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.tab.bean.ChoiceGuessYouLikeBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.widget.image.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * description : FindChoiceGuessBook  猜你喜欢 Adapter
 */
public class ChoiceGuessBookAdapter extends RecyclerView.Adapter<ChoiceGuessBookAdapter.ViewHolder> {

    Context mContext;
    /**
     * Holds the constructor's list by reference, so setDatas and addDatas change the caller's list
     * too.
     */
    private List<ChoiceGuessYouLikeBean.LikeBean> mList;

    public ChoiceGuessBookAdapter(Context pContext, ArrayList<ChoiceGuessYouLikeBean.LikeBean> pLikeBeans) {
        mContext = pContext;
        mList = pLikeBeans;
    }

    /**
     * 更新数据的方法
     */
    public int setDatas(List<ChoiceGuessYouLikeBean.LikeBean> pLikeBeans) {
        // The list is cleared and refilled in place, then every row is redrawn. The return value
        // is the new size, for example 8 for 8 beans, whatever the size was before.
        mList.clear();
        mList.addAll(pLikeBeans);
        notifyDataSetChanged();

        return mList.size();
    }

    /**
     * Appends rather than replaces, so 10 existing rows plus 5 new beans return 15. It still
     * refreshes all rows, not only the added range.
     */
    public int addDatas(List<ChoiceGuessYouLikeBean.LikeBean> pLikeBeans) {
        mList.addAll(pLikeBeans);
        notifyDataSetChanged();

        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_guess, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ChoiceGuessYouLikeBean.LikeBean bean = mList.get(position);
        // The cover's tag holds the bean last loaded into it. An equal bean on a recycled holder
        // keeps its current image and starts no new request.
        if (!bean.equals(holder.idImgCover.getTag())) {
            holder.idImgCover.setTag(bean);

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_book_error);
            Glide.with(mContext).load(StringUtils.imgUrlConvert(bean.getCover())).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The holder may have been rebound to another bean before this load finished,
                    // so the image is applied only while the tag still names this bean.
                    if (bean.equals(holder.idImgCover.getTag())) {
                        holder.idImgCover.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // While loading, the cover shows the placeholder image with no title overlay.
                    holder.idImgCover.setBookTitle(false);
                    holder.idImgCover.setImageResource(R.drawable.icon_book_error);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure it reads the bean from the tag rather than the captured one, so
                    // the overlay shows the name and author of whatever bean the holder shows now.
                    ChoiceGuessYouLikeBean.LikeBean booksBean = (ChoiceGuessYouLikeBean.LikeBean) holder.idImgCover.getTag();
                    holder.idImgCover.setBookTitle(true, booksBean.getName(), booksBean.getAuthor());
                    holder.idImgCover.setImageResource(R.drawable.icon_book_local);
                }
            });
        }

        holder.idTvSummary.setText(bean.getIntro() + "\n");
        holder.idTvName.setText(bean.getName());
        // The data line is the author followed by the StringUtils texts for the category and the
        // word count.
        holder.idTvData.setText(bean.getAuthor() + StringUtils.pointCategory(bean.getMajorCateName()) + StringUtils.pointWord(bean.getWordNum()));
        //具体的跳转逻辑
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The row's views are filled by ButterKnife.bind from the inflated item layout, and each
     * required id must exist there.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
