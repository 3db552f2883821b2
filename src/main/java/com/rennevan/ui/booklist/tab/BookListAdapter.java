/*
 * Feeds a RecyclerView with book-list rows and opens BookListDetailActivity with the list's id
 * when a row is tapped. Each row shows up to three cover images, a name, a description and a line
 * with the book count and the favourite count. The adapter keeps the caller's list rather than a
 * copy and changes it in place. clearData empties it without notifying the view, while setDatas
 * appends and refreshes, so clearing and then appending produces a single refresh. Every method
 * first asks Robust's PatchProxy whether a patch takes the call, and if so returns the patched
 * result.
 */
package com.rennevan.ui.booklist.tab;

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
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {
    Context mContext;
    /**
     * The list is mutated by clearData and setDatas, so the list passed to the constructor must
     * support clear and addAll.
     */
    private List<BookListBean.Booklist> mList;

    public static ChangeQuickRedirect changeQuickRedirect;

    public BookListAdapter(Context mContext, List<BookListBean.Booklist> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Does not notify the RecyclerView. Callers follow it with notifyDataSetChanged or setDatas,
     * as TabFragment does.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mList.clear();
    }

    public void setDatas(List<BookListBean.Booklist> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1325, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends to the rows already present rather than replacing them.
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1326, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        // Passing parent with false lets the row take its layout params from the parent, while
        // RecyclerView attaches it later.
        return proxy.isSupported ? (ViewHolder) proxy.result : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booklist_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1327, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BookListBean.Booklist booklist = mList.get(position);
        // Three slots default to empty strings, so a missing or short cover string still gives
        // each image a value. For example, cover "a,b" gives {"a","b",""}, and "a,b,c,d" keeps
        // only the first three.
        String[] coverArray = {"", "", ""};
        if (booklist.getCover() != null && !booklist.getCover().isEmpty()) {
            String[] tempArray = booklist.getCover().split(",");
            for (int i = 0; i < tempArray.length && i < coverArray.length; i++) {
                coverArray[i] = tempArray[i];
            }
        }
        // The tag holds the URL last loaded into this image, so a recycled holder reloads only
        // when the URL changes. A fresh view's null tag never equals a String, so the first bind
        // always loads. Slot 0 goes to the left image, slot 1 to the right and slot 2 to the
        // middle.
        if (!coverArray[0].equals(holder.idImgCoverLeft.getTag())) {
            BookGlideLoadUtil.getInstance().glideLoad(mContext, coverArray[0], holder.idImgCoverLeft, "暂无封面", "");
            holder.idImgCoverLeft.setTag(coverArray[0]);
        }
        if (!coverArray[1].equals(holder.idImgCoverRight.getTag())) {
            BookGlideLoadUtil.getInstance().glideLoad(mContext, coverArray[1], holder.idImgCoverRight, "暂无封面", "");
            holder.idImgCoverRight.setTag(coverArray[1]);
        }
        if (!coverArray[2].equals(holder.idImgCoverMiddle.getTag())) {
            BookGlideLoadUtil.getInstance().glideLoad(mContext, coverArray[2], holder.idImgCoverMiddle, "暂无封面", "");
            holder.idImgCoverMiddle.setTag(coverArray[2]);
        }
        holder.idTvName.setText(booklist.getName());
        holder.idTvSummary.setText(booklist.getDesc() + "\n");
        // The format string receives the book count first, then the favourite count as converted
        // by StringUtils.collectConvert.
        String format = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data), booklist.getBookNum(), StringUtils.collectConvert(booklist.getFavNum()));
        holder.idTvData.setText(format);
        // A new listener is set on every bind, replacing the old one, so a recycled row opens the
        // list currently bound to it; booklist is captured from this bind.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1329, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, BookListDetailActivity.class);
                intent.putExtra("booklist_id", booklist.getId());
                mContext.startActivity(intent);
            }
        });
    }

    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1328, new Class[0], Integer.TYPE);
        // Without a patch, the count is simply the current size of the shared list.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : mList.size();
    }

    /**
     * The fields below are filled by ButterKnife.bind in the constructor through
     * BookListAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover_left)
        ShadowImageView idImgCoverLeft;
        @BindView(R.id.id_img_cover_right)
        ShadowImageView idImgCoverRight;
        @BindView(R.id.id_img_cover_middle)
        ShadowImageView idImgCoverMiddle;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
