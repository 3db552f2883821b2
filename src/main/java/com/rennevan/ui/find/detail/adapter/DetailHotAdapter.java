/*
 * Feeds a RecyclerView with at most four book entries, each showing a cover image, the book name
 * and a formatted read count. The caller's list is held and refilled through setDatas, which
 * redraws every row; onCreateViewHolder inflates the row layout and onBindViewHolder fills it from
 * the entry at that position. A tap on a row passes that entry's id to the listener set at tap
 * time. Most methods first ask PatchProxy and return early, with its result where there is one,
 * when it reports the call as supported.
 */
package com.rennevan.ui.find.detail.adapter;

import android.content.Context;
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
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DetailHotAdapter extends RecyclerView.Adapter<DetailHotAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Held by reference, not copied, so setDatas clears and refills the caller's own list, which
     * therefore has to be mutable.
     */
    private List<BookDetailHotBean>  datas;

    public DetailHotAdapter(Context mContext, List<BookDetailHotBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setDatas(List<BookDetailHotBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1488, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        // The held list is emptied before copying, so passing that same list leaves the adapter
        // with no entries; a null argument fails at addAll.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 1489, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_detail_hot, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 1490, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final BookDetailHotBean bean = datas.get(i);
        // The book name and author go along with the cover address.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), viewHolder.idImgCover,bean.getName(),bean.getAuthor());
        viewHolder.idTvTitle.setText(bean.getName());
        viewHolder.idTvData.setText(StringUtils.popularityConvert(bean.getRead())+"人在读");
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null!=mOnClickListener){
                    // bean is captured at each bind, so a recycled row reports the id of the entry
                    // it now shows, and the listener field is read only when the tap happens.
                    mOnClickListener.click(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1491, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the rows at four: 7 entries give 4 rows, 2 give 2, and an empty list gives none.
        return datas.size()<4?datas.size():4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the row layout must contain all four
            // ids.
            ButterKnife.bind(this,itemView);
        }
    }

    OnClickListener mOnClickListener;
    /**
     * May be set before or after binding, since rows read this field on each tap; null makes taps
     * do nothing.
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener{
        void click(String id);
    }

}
