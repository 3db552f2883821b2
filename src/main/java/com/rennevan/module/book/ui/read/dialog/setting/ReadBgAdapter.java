/*
 * Shows a list of ReadBgBean entries as rows of images, with a check mark on the selected ones.
 * onCreateViewHolder inflates item_read_bg, and the holder binds its views through ButterKnife.
 * onBindViewHolder fills a holder from the entry at its position and, when a listener has been
 * set, wires the row to report clicks by position through OnItemClickListener. The list passed to
 * the constructor is held by reference, not copied.
 */
package com.rennevan.module.book.ui.read.dialog.setting;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.widget.image.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 阅读背景
 */
public class ReadBgAdapter extends RecyclerView.Adapter<ReadBgAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ReadBgBean> datas;
    OnItemClickListener onItemClickListener;

    public ReadBgAdapter(List<ReadBgBean> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 827, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        ReadBgBean readBgBean = datas.get(position);
        // Both end labels are hidden first because holders are reused; without this, a recycled
        // row could keep a label from an earlier end position. Example: with 5 entries, only row 0
        // shows idTvLeft and only row 4 shows idTvRight; with a single entry, row 0 shows both.
        holder.idTvLeft.setVisibility(View.GONE);
        holder.idTvRight.setVisibility(View.GONE);
        if (position == 0) {
            holder.idTvLeft.setVisibility(View.VISIBLE);
        }
        if (position == getItemCount() - 1) {
            holder.idTvRight.setVisibility(View.VISIBLE);
        }

        // The value from getBgColor is passed to the image view as a resource id.
        holder.idRimg.setImageResource(readBgBean.getBgColor());
        // INVISIBLE keeps the check mark's space in the layout for unselected rows.
        holder.idImgChecked.setVisibility(readBgBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // Rows bound while no listener is set get no click handler here, so setOnItemClickListener
        // has to be called before binding for clicks to reach it.
        if (onItemClickListener != null) {
            holder.idFl.setOnClickListener(new ReadBgAdapter$1(this, position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 828, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_bg, parent, false));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 829, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_left)
        TextView idTvLeft;
        @BindView(R.id.id_rimg)
        RoundImageView idRimg;
        @BindView(R.id.id_tv_right)
        TextView idTvRight;
        @BindView(R.id.id_img_checked)
        ImageView idImgChecked;
        @BindView(R.id.id_fl)
        RelativeLayout idFl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void ItemClick(int position);
    }
}
