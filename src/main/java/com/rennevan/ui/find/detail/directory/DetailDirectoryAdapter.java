/*
 * Shows a book's chapter list in a RecyclerView. Each row gets the chapter title and a cache icon
 * that appears only for cached chapters. When a listener is set, tapping a row reports that
 * chapter's id. The adapter keeps the caller's list rather than a copy, so setListSort reverses
 * the caller's list too, and each call flips the order. Rows are inflated from item_read_category,
 * and ButterKnife finds their views through ViewHolder.
 */
package com.rennevan.ui.find.detail.directory;

import android.content.Context;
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
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public class DetailDirectoryAdapter extends RecyclerView.Adapter<DetailDirectoryAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly; it is the same
     * list object the caller passed in.
     */
    private List<BookChapterBean> datas;
    OnItemClickListener onItemClickListener;

    int selectedPosition = 0;

    public DetailDirectoryAdapter(Context context, List<BookChapterBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    public interface OnItemClickListener {
        /**
         * Receives the chapter id of the tapped row.
         */
        void ItemClick(String oderNum);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reverses in place and redraws every row; for chapters 1,2,3 one call gives 3,2,1 and a
     * second call restores 1,2,3.
     */
    public void setListSort() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1506, new Class[0], void.class).isSupported) {
            return;
        }
        Collections.reverse(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect,
                false, 1507, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_read_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 1508,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final BookChapterBean bean = datas.get(i);
        holder.idTvChapter.setText(bean.getTitle());

        // Holders are recycled, so the icon is reset on every bind before the cache check.
        // INVISIBLE still reserves the icon's space in the row.
        holder.idImgCache.setVisibility(View.INVISIBLE);
        if (bean.getIsCache()) {
            holder.idImgCache.setVisibility(View.VISIBLE);
        }

        // 设置item的点击事件
        if (null != onItemClickListener) {
            // The listener is read at bind time, so rows bound before setOnItemClickListener get
            // no handler until they are bound again. bean is final, which lets the handler report
            // the chapter from this bind.
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.ItemClick(bean.getChapterId());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1509, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_img_cache)
        ImageView idImgCache;

        public ViewHolder(View view){
            super(view);
            // Fills idLl, idTvChapter and idImgCache through
            // DetailDirectoryAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,view);
        }

    }
}
