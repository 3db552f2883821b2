/*
 * Keeps its own list of book suggestions, copied from whatever list is passed in, so later changes
 * to that list do not alter the rows until setDatas is called again. Each row shows the suggestion
 * text v with every occurrence of the current keyword coloured red by
 * SearchPopAuthorAdapter.highlight. A click hands that row's bean to the listener, if one is set.
 */
package com.rennevan.ui.find.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.ui.find.search.bean.BookSearchMatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Book suggestions (k = book id, v = name) of the search pop-up, with the keyword coloured.
 */
public class SearchPopBookAdapter extends RecyclerView.Adapter<SearchPopBookAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void itemClick(BookSearchMatchBean.BooksBean booksBean);
    }

    private final Context mContext;
    /**
     * The final list is never replaced, only cleared and refilled, so it never shares identity
     * with a caller's list.
     */
    private final List<BookSearchMatchBean.BooksBean> datas = new ArrayList<>();
    private String search;
    private OnItemClickListener listener;

    public SearchPopBookAdapter(Context context, List<BookSearchMatchBean.BooksBean> datas) {
        this.mContext = context;
        // A null list leaves the adapter empty instead of throwing.
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /** Replaces the rows and the keyword coloured in them. */
    public void setDatas(List<BookSearchMatchBean.BooksBean> list, String search) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // If search is null or empty, highlight returns the text with no colouring.
        this.search = search;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_search_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured as final so that the click listener hands back the row that was
        // bound.
        final BookSearchMatchBean.BooksBean bean = datas.get(position);
        // A null v makes highlight return an empty string, so the row shows blank text.
        holder.idTvName.setText(SearchPopAuthorAdapter.highlight(mContext, bean.getV(), search, R.color.colorRed));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives clicks.
                if (listener != null) {
                    listener.itemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView idTvName;

        ViewHolder(View itemView) {
            super(itemView);
            idTvName = itemView.findViewById(R.id.id_tv_name);
        }
    }
}
