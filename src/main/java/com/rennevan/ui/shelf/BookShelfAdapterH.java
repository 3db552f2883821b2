package com.rennevan.ui.shelf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.rennevan.ui.shelf.bean.ShelfBookBean;

import java.util.List;

/**
 * Grid twin of {@link BookShelfAdapterV} (shelf in grid mode): the same data, selection, download
 * overlay and listener, with each tile showing only the cover, name and reading progress.
 */
public class BookShelfAdapterH extends BookShelfAdapterV {

    public interface OnItemListener extends BookShelfAdapterV.OnItemListener {
    }

    public BookShelfAdapterH(Context mContext, List<ShelfBookBean> datas) {
        super(mContext, datas);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.idTvLastRead.setVisibility(View.GONE);
        holder.idTvUpdate.setVisibility(View.GONE);
    }
}
