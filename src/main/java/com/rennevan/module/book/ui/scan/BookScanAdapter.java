/*
 * Shows each ScanFileBean as one row of file name and formatted size, with a check image only
 * while checking is on. The scan feeds rows in one at a time through addData. A tap flips the
 * bean's own checked flag, so the check state lives in the data list and survives rebinding, and
 * getSelectDatas reads it back by walking the whole list.
 */
package com.rennevan.module.book.ui.scan;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Found .txt files of the local book scan (name and size). Once {@link #setCanCheck(boolean)} is
 * on, a tap checks or unchecks a file and the listener gets the number of checked files.
 */
public class BookScanAdapter extends RecyclerView.Adapter<BookScanAdapter.ViewHolder> {

    public interface OnCheckBookListener {
        /** The number of checked files. */
        void checkBook(int position);
    }

    private final List<ScanFileBean> datas;
    private boolean canCheck;
    private OnCheckBookListener listener;

    public BookScanAdapter(List<ScanFileBean> datas) {
        // A given list is used as is, not copied, so the adapter and the caller share it; null
        // starts an empty list.
        this.datas = datas == null ? new ArrayList<ScanFileBean>() : datas;
    }

    public void setOnItemCheckListener(OnCheckBookListener listener) {
        this.listener = listener;
    }

    public void addData(ScanFileBean bean) {
        datas.add(bean);
        // Only the new last row is announced, so rows already on screen are not rebound.
        notifyItemInserted(datas.size() - 1);
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
        // Every row is rebound because each one's check image must show or hide.
        notifyDataSetChanged();
    }

    /** The checked files. */
    public List<File> getSelectDatas() {
        List<File> files = new ArrayList<>();
        for (ScanFileBean bean : datas) {
            if (bean.isChecked()) {
                files.add(bean.getFile());
            }
        }
        return files;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_custom_classify_male_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ScanFileBean bean = datas.get(position);
        File file = bean.getFile();
        holder.idTvTip.setText(file.getName() + "  " + Formatter.formatFileSize(holder.itemView.getContext(), file.length()));
        holder.idImgSelect.setVisibility(canCheck ? View.VISIBLE : View.GONE);
        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(),
                bean.isChecked() ? R.drawable.icon_checked_md_on : R.drawable.icon_checked_md_off));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canCheck) {
                    return;
                }
                bean.setChecked(!bean.isChecked());
                // getAdapterPosition gives the row's current place, which the position bound
                // earlier may no longer match after inserts.
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) {
                    // The listener gets the count of checked files, found by scanning the list
                    // again after the toggle, e.g. 3 after checking a third file.
                    listener.checkBook(getSelectDatas().size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView idTvTip;
        final ImageView idImgSelect;

        ViewHolder(View itemView) {
            super(itemView);
            idTvTip = itemView.findViewById(R.id.id_tv_tip);
            idImgSelect = itemView.findViewById(R.id.id_img_select);
        }
    }
}
