/*
 * Keeps its own copy of the book list: the constructor and addDatas append to one ArrayList,
 * clearDatas empties it, and each of these, like setShow, redraws the whole list with
 * notifyDataSetChanged. onBindViewHolder combines the row's bean with the current show mode to
 * build the data line. It also binds a click that starts NovelDetailActivity with the bean's
 * bookId.
 */
package com.rennevan.ui.find.tab.more;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a "more" book list: cover, name, summary and a data line of author, category and one
 * field chosen by {@link #setShow(int)} (1 word count, 2 status, 3 popularity). A tap opens the
 * book's detail.
 */
public class ChoiceMoreAdapter extends RecyclerView.Adapter<ChoiceMoreAdapter.ViewHolder> {

    /**
     * These are the values setShow expects; any other value falls to the word-count branch in
     * onBindViewHolder.
     */
    public static final int SHOW_WORD = 1;
    public static final int SHOW_STATUS = 2;
    public static final int SHOW_POPULARITY = 3;

    private final Context mContext;
    /**
     * Never null and owned by the adapter. Lists passed in are copied with addAll, so changes the
     * caller makes to its own list afterwards are not seen by the rows.
     */
    private final List<ChoiceBookBean> datas = new ArrayList<>();
    private int show = SHOW_WORD;

    public ChoiceMoreAdapter(Context context, List<ChoiceBookBean> datas) {
        this.mContext = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setShow(int show) {
        this.show = show;
        notifyDataSetChanged();
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so earlier pages stay in the list; a null list still triggers
     * a redraw.
     */
    public void addDatas(List<ChoiceBookBean> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_god, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ChoiceBookBean bean = datas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getIntro());
        // Example: with show 2 and isOver 1 the line is the author, then the pointCategory text,
        // then " · 完结". Any isOver other than 1 gives " · 连载" instead.
        String data = bean.getAuthor() + StringUtils.pointCategory(bean.getMajorCateName());
        if (show == SHOW_STATUS) {
            data += bean.getIsOver() == 1 ? " · 完结" : " · 连载";
        } else if (show == SHOW_POPULARITY) {
            data += StringUtils.pointReadNum(bean.getReadingNum());
        } else {
            data += StringUtils.pointWord(bean.getWordNum());
        }
        holder.idTvData.setText(data);
        // A new listener is set on every bind and captures this row's bean, so a recycled view
        // opens the book it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ShadowImageView idImgCover;
        final TextView idTvName;
        final TextView idTvSummary;
        final TextView idTvData;

        ViewHolder(View itemView) {
            super(itemView);
            idImgCover = itemView.findViewById(R.id.id_img_cover);
            idTvName = itemView.findViewById(R.id.id_tv_name);
            idTvSummary = itemView.findViewById(R.id.id_tv_summary);
            idTvData = itemView.findViewById(R.id.id_tv_data);
        }
    }
}
