/*
 * Shows up to three recommended books in a RecyclerView, each with a shadowed cover, a title and
 * an author. The list handed to the constructor is kept and refilled by setDatas, which then asks
 * for a full redraw. onCreateViewHolder inflates a row whose views ViewHolder binds through
 * ButterKnife. onBindViewHolder loads the cover, sets the texts and makes a tap on the row open
 * NovelDetailActivity for that book.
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
import com.rennevan.ui.find.tab.bean.ChoiceTodayBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private ArrayList<ChoiceTodayBean.ListBean> datas;
    Context mContext;

    public RecommendAdapter(Context context, ArrayList<ChoiceTodayBean.ListBean> datas) {
        mContext = context;
        this.datas = datas;
    }


    public void setDatas(List<ChoiceTodayBean.ListBean> datas) {
        // Clears and refills the constructor's list in place, so the caller's list changes as
        // well.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.activity_find_tab_male_item_book, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChoiceTodayBean.ListBean datasBean = datas.get(position);
        // The book's name and author go to the loader along with the cover value and the target
        // view.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, datasBean.getCover(), holder.idImgCover, datasBean.getName(), datasBean.getAuthor());
        holder.idTvTitle.setText(datasBean.getName());
        holder.idTvAuthor.setText(datasBean.getAuthor());
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The id comes from getId here, while ChoiceTasteAdapter sends getBookId under the
                // same "bookId" key.
                intent.putExtra("bookId" , datasBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: 5 books give 3 rows, and 1 book gives 1.
        return datas.size() < 3 ? datas.size() : 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
