/*
 * Renders one row per CacheBookBean, showing its cover, title and formatted cache size, and passes
 * taps on the clear icon to a listener. datas is the same list the owning screen changes, so the
 * item count and rows follow it after notifyDataSetChanged. The size is recomputed through
 * BookManager.getBookSize on every bind rather than read from the bean.
 */
package com.rennevan.ui.mine.setting.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class BookCacheAdapter extends RecyclerView.Adapter<BookCacheAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always read the current
     * contents.
     */
    private List<CacheBookBean> datas;

    public BookCacheAdapter(Context mContext, List<CacheBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Must be set before any clear icon is tapped, because the click handler calls it without a
     * null check.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_cache_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final CacheBookBean bean = datas.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getTitle(), bean.getAuthor());
        holder.idTvName.setText(bean.getTitle());
        // The raw value from getBookSize is turned into display text by FileUtils.getFileSize, and
        // the lookup runs again each time the row is bound.
        holder.idTvCacheSize.setText(FileUtils.getFileSize(BookManager.getBookSize(bean.getNovelId())));

        // A new listener is set on each bind and captures this row's bean, so a recycled holder
        // reports the book it currently shows.
        holder.idImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnClear(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_cache_size)
        TextView idTvCacheSize;
        @BindView(R.id.id_img_clear)
        ImageView idImgClear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigns the annotated view fields from itemView through the binding class for this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnClear(CacheBookBean bean);
    }
}
