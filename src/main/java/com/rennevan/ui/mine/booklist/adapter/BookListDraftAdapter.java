/*
 * Lists book-list drafts in a RecyclerView. Each row shows a single cover in all three image
 * slots, a title and summary with fallback text, a book count and a formatted creation time. The
 * adapter keeps the caller's list and changes it in place: setDatas replaces its contents and
 * redraws, while clearData only empties it. Taps on a row or its remove area pass the whole draft
 * bean to an OnItemClickListener set before binding.
 */
package com.rennevan.ui.mine.booklist.adapter;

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
import com.rennevan.module.book.db.entity.BookListDraftBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.SwipeMenuLayout;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListDraftAdapter extends RecyclerView.Adapter<BookListDraftAdapter.ViewHolder> {
    /**
     * Robust patch hook that PatchProxy checks at the top of every method except the constructor
     * and setOnItemClickListener. A patch that reports the call handled replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * The caller's own list, not a copy. Every clear or refill here also changes it.
     */
    private List<BookListDraftBean> mList;
    /**
     * Checked only during binding, so rows already bound ignore a listener set later until they
     * are rebound.
     */
    OnItemClickListener mOnItemClickListener;

    public BookListDraftAdapter(Context context, List<BookListDraftBean> list) {
        mContext = context;
        mList = list;
    }


    /**
     * Empties the list without sending a change notification. The RecyclerView shows the new count
     * only after the caller or a later setDatas triggers a redraw.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2373, new Class[0], void.class).isSupported) {
            return;
        }
        mList.clear();
    }

    public void setDatas(List<BookListDraftBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2374, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Clearing comes first, so passing the backing list itself to setDatas leaves the adapter
        // empty, and a null list throws from addAll.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 2375, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false: the parent supplies layout params, and the RecyclerView attaches
        // the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.activity_mine_book_list_draft_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2376,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        BookListDraftBean bean = mList.get(position);
        //加载封面
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCoverLeft, "暂无封面", "");
        // All three cover views load the same getCover value, passed on unsplit.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCoverRight, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCoverMiddle, "暂无封面", "");
        //名称
        String name = bean.getTitle();
        // A title that MyValidator.isEmpty reports as empty is shown as "未填书单名称" (book list name
        // not filled in).
        if (MyValidator.isEmpty(name)) {
            name = "未填书单名称";
        }
        holder.idTvName.setText(name);
        //简介
        String summary = bean.getSummary();
        // An empty summary falls back to "未填简介" (no summary filled in). A line break is then
        // appended, as in the collect rows.
        if (MyValidator.isEmpty(summary)) {
            summary = "未填简介";
        }
        holder.idTvSummary.setText(summary + "\n");
        //资料
        String dataString = bean.getBookNum() + "本 | 0收藏";
        // The favorite count is fixed at 0, so a draft with 4 books shows "4本 | 0收藏".
        holder.idTvData.setText(dataString);
        //创建时间
        String createTime = "创建于" + MyDateUtil.getDateFormate(bean.getCreateTime() * 1000L);
        // getCreateTime is treated as seconds and multiplied by 1000L into milliseconds for
        // MyDateUtil. The long literal makes the product long, so 1,600,000,000 becomes
        // 1,600,000,000,000 without int overflow.
        holder.idTvCreateTime.setText(createTime);

        // Both handlers capture this row's bean and hand the full draft to the listener.
        if (mOnItemClickListener != null) {
            holder.idLlContent.setOnClickListener(v -> {
                mOnItemClickListener.itemClick(bean);
            });
            holder.idLlRemove.setOnClickListener(v -> {
                mOnItemClickListener.itemRemove(bean);
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2377, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Tracks the backing list directly, so changes made through clearData show up here before
        // any redraw.
        return mList.size();
    }

    /**
     * Holds the draft row's views, which ButterKnife.bind fills in the constructor. The fields
     * stay non-private because the binding class sets them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.id_tv_create_time)
        TextView idTvCreateTime;
        @BindView(R.id.id_ll_content)
        LinearLayout idLlContent;
        @BindView(R.id.id_ll_remove)
        LinearLayout idLlRemove;
        @BindView(R.id.id_swip_menu)
        SwipeMenuLayout idSwipMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the tapped draft bean itself rather than an id.
     */
    public interface OnItemClickListener {
        void itemClick(BookListDraftBean bean);

        void itemRemove(BookListDraftBean bean);
    }
}
