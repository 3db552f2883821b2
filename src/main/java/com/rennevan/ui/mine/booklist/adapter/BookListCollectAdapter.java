/*
 * Shows the user's collected book lists in a RecyclerView, one row per CollectBookListBean. Each
 * row has up to three cover images, a name, a summary, counts, a creation time and a remove area.
 * The adapter keeps the list handed to its constructor and changes it in place through clearData
 * and setDatas, which then tell the RecyclerView to redraw. Taps on a row or its remove area go to
 * an OnItemClickListener, which only affects rows bound after it is set.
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
import com.rennevan.ui.mine.booklist.bean.CollectBookListBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.SwipeMenuLayout;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListCollectAdapter extends RecyclerView.Adapter<BookListCollectAdapter.ViewHolder> {
    /**
     * Robust patch hook that PatchProxy checks in every method except the constructor and
     * setOnItemClickListener. When a patch reports the call handled, the method returns the
     * patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * The same list object the caller passed in, not a copy, so clearData and setDatas also change
     * the caller's list.
     */
    private List<CollectBookListBean> mList;
    /**
     * Read only while a row is bound, so a listener set after binding reaches a row only once that
     * row is bound again.
     */
    OnItemClickListener mOnItemClickListener;

    public BookListCollectAdapter(Context context, List<CollectBookListBean> list) {
        mContext = context;
        mList = list;
    }


    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2365, new Class[0], void.class).isSupported) {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the backing list and then copies in the given items. Passing the backing list itself
     * therefore leaves the adapter empty, and a null list throws from addAll.
     */
    public void setDatas(List<CollectBookListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2366, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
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
                false, 2367, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(
                R.layout.activity_mine_book_list_collect_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2368,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        CollectBookListBean bean = mList.get(position);

        // The slots default to empty strings, so a null, empty or short cover value still gives
        // each glideLoad call a non-null string. For example, "a,b" fills slots 0 and 1 and leaves
        // slot 2 empty, while "a,b,c,d" keeps a, b and c and drops d.
        String[] bookCoverArr = {"", "", ""};
        if (bean.getCover() != null && !bean.getCover().isEmpty()) {
            String[] covers = bean.getCover().split(",");
            for (int i = 0; i < covers.length && i < bookCoverArr.length; i++) {
                bookCoverArr[i] = covers[i];
            }
        }

        //加载封面
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bookCoverArr[0], holder.idImgCoverLeft, "暂无封面", "");
        // Slot 1 goes to the right cover and slot 2 to the middle one, so the comma order in the
        // cover field is left, right, middle.
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bookCoverArr[1], holder.idImgCoverRight, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bookCoverArr[2], holder.idImgCoverMiddle, "暂无封面", "");

        //名称
        holder.idTvName.setText(bean.getName());
        //简介
        holder.idTvSummary.setText(bean.getDesc() + "\n");
        //资料
        String dataString = String.format(mContext.getResources().getString(R.string.find_choice_book_list_data), bean.getBookNum(), bean.getFavNum());
        // The format resource receives the book count first and the favorite count second, so its
        // placeholders must accept them in that order.
        holder.idTvData.setText(dataString);
        //创建时间
        String createTime = bean.getCreateAt();
        // createAt is shown as received, with no date formatting, after the "创建于" (created on)
        // prefix. A null value appears as the text "null" through string concatenation.
        holder.idTvCreateTime.setText("创建于" + createTime);

        // Click handlers are attached only when a listener exists at bind time.
        if (mOnItemClickListener != null) {
            // The lambdas capture this row's bean, so a tap reports the item bound here. A content
            // tap passes only the list id, while a remove tap passes the whole bean.
            holder.idLlContent.setOnClickListener(v -> mOnItemClickListener.itemClick(bean.getId()));
            holder.idLlRemove.setOnClickListener(v -> mOnItemClickListener.itemRemove(bean));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2369, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The count follows the backing list, so it changes as soon as the caller's list does.
        return mList.size();
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills in the constructor. The fields must stay
     * non-private because the binding class in this package assigns them directly.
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
     * Row callbacks: itemRemove receives the bean whose remove area was tapped, and itemClick
     * receives the id of the list that was tapped.
     */
    public interface OnItemClickListener {
        void itemRemove(CollectBookListBean bean);

        void itemClick(String bookListId);
    }
}
