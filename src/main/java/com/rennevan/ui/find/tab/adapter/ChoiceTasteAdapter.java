/*
 * Shows up to four picked books in a RecyclerView, each as a cover image and a title. The adapter
 * keeps the list given to its constructor, and setDatas replaces that list's contents in place
 * before asking for a redraw. onCreateViewHolder inflates a row whose views ViewHolder binds
 * through ButterKnife. onBindViewHolder fills those views from the book at that position and makes
 * a tap open NovelDetailActivity with the book's id.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.MyGlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceTasteAdapter extends RecyclerView.Adapter<ChoiceTasteAdapter.ViewHolder>{
    private ArrayList<ChoiceBookBean> datas;
    Context mContext;
    public ChoiceTasteAdapter(Context context, ArrayList<ChoiceBookBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    /**
     * Empties and refills the same list object, so the list the caller passed to the constructor
     * changes too. notifyDataSetChanged then makes every visible row bind again.
     */
    public void setDatas(List<ChoiceBookBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_taste, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below captures the book at this position.
        final ChoiceBookBean datasBean = datas.get(position);

        MyGlideLoadUtil.getInstance().glideLoad(mContext, datasBean.getCover(), holder.idImgCover);
        holder.idTvTitle.setText(datasBean.getName());
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId" , datasBean.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at four: 10 books give 4 rows, 2 books give 2, and an empty list
        // gives none.
        return datas.size() < 4 ? datas.size() : 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
