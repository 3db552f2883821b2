/*
 * Shows a short list of books in a RecyclerView, at most four rows, each with a cover, title and
 * author, and opens the book's detail screen when a row is tapped. onCreateViewHolder inflates a
 * row, and the ViewHolder fills its view fields through Butter Knife. onBindViewHolder then copies
 * the bean at that position into those views. The adapter keeps the very list object handed to its
 * constructor, and setDatas refills that list in place, so the caller's list changes with it.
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
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 完本界面的adapter
 */
public class ChoiceEndAdapter extends RecyclerView.Adapter<ChoiceEndAdapter.ViewHolder> {
    /**
     * Robust sets this when a patch for this class is loaded, and every PatchProxy call below
     * checks it to decide whether patched code runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;
    /**
     * This is the caller's list object, never replaced, and only its contents change in setDatas.
     */
    private ArrayList<ChoiceBookBean> datas;

    public ChoiceEndAdapter(Context mContext, ArrayList<ChoiceBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Clears the held list, copies in the new items and rebinds every row. If datas is the same
     * object as the held list, clear() empties it first and the adapter ends up empty. A null
     * datas makes addAll throw after the old items are already gone.
     */
    public void setDatas(List<ChoiceBookBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1754, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1755, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported)
            return (ViewHolder) result.result;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved against it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_end, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1756, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is below getItemCount(), so only the first four beans are ever read.
        final ChoiceBookBean bean = datas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvTitle.setText(bean.getName());
        holder.idTvAuthor.setText(bean.getAuthor());
        // A new listener replaces the old one on every bind because row views are recycled, and
        // the captured bean makes a tap open the book shown at that moment.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1758, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                // The book id under the key "bookId" is the only data the detail screen receives.
                intent.putExtra("bookId", bean.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1757, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        // Caps the row count at four, so ten items show 4 rows, two items show 2, and an empty
        // list shows none.
        return datas.size() < 4 ? datas.size() : 4;
    }

    /**
     * Holds the four views of one row, found once when the holder is created so binding does no
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
