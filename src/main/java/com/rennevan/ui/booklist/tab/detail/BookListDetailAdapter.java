/*
 * Shows the books of a book list in a RecyclerView, one row per ListBean, with cover, name,
 * author, a summary line, review text and a collect or already-collected control. The adapter
 * keeps the list passed to its constructor and refills that same instance in setDatas, so the
 * caller's list changes too. Each bind reads the bean at its position and wires three clicks back
 * to the OnItemClickListener: opening the book by id, adding it to the shelf or removing it. The
 * listener must be set before rows can be tapped. In each method, PatchProxy may take over the
 * call when a redirect is installed.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BookListDetailAdapter extends RecyclerView.Adapter<BookListDetailAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    OnItemClickListener mOnItemClickListener;
    /**
     * This list is shared with the caller, not copied, and getItemCount and binding read it
     * directly.
     */
    private List<BookListDetailBean.ListBean> mList;
    private Context mContext;


    public BookListDetailAdapter(Context context, List<BookListDetailBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }
    public void setDatas(List<BookListDetailBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1380, new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        // Because the list is cleared before adding, passing mList itself would leave it empty.
        mList.clear();
        mList.addAll(list);
        // A full refresh is used, since rows may be replaced, added or removed in any mix.
        notifyDataSetChanged();
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1381, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);

        if (proxyResult.isSupported) {
            return (ViewHolder) proxyResult.result;
        }

        // The row is inflated with the parent for its layout params but with attachToRoot false,
        // since RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_booklist_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1382, new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final BookListDetailBean.ListBean bean = mList.get(position);

        // Both views are set in each branch because holders are reused, and a recycled row may
        // still show the other state.
        if (bean.isChecked()) {
            holder.idRlCollect.setVisibility(View.GONE);
            holder.idTvAlreadyCollect.setVisibility(View.VISIBLE);
        } else {
            holder.idTvAlreadyCollect.setVisibility(View.GONE);
            holder.idRlCollect.setVisibility(View.VISIBLE);
        }
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(),
                holder.idImgCover, bean.getBookName(), bean.getAuthor());
        holder.idTvName.setText(bean.getBookName());
        holder.idTvAuthor.setText(bean.getAuthor());


        // Only the non-empty fields are joined with " · ", in the order category, word count, read
        // count. The word count is formatted by StringUtils.wordNumConvert with the suffix 万字, and
        // the read count by popularityConvert with 人气 appended.
        String data = "";

        if (!MyValidator.isEmpty(bean.getMajorCateName())) {
            data += bean.getMajorCateName() + " · ";
        }

        if (!MyValidator.isEmpty(bean.getWordNum())) {
            data += StringUtils.wordNumConvert(bean.getWordNum(), "万字") + " · ";
        }

        if (!MyValidator.isEmpty(bean.getReadNum())) {
            data += StringUtils.popularityConvert(bean.getReadNum()) + "人气";
        }

        holder.idTvData.setText(data);
        holder.idTvReview.setText(bean.getBookReview());

        // Listeners are set anew on each bind so the callbacks receive this row's bean, captured
        // as final, not the one from an earlier use of the holder.
        holder.idRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1384, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                mOnItemClickListener.itemClick(bean.getBookId());
            }
        });

        holder.idRlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1385, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The adapter does not flip isChecked itself; the visible state only changes when
                // the bean is bound again.
                mOnItemClickListener.addShelf(bean);
            }
        });

        holder.idTvAlreadyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1386, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                mOnItemClickListener.removeShelf(bean);


            }
        });


    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1383, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return mList.size();
    }


    /**
     * These are the callbacks for row actions; itemClick gets only the book id, while the shelf
     * calls get the whole bean.
     */
    public interface OnItemClickListener {
        void itemClick(String bookId);

        void addShelf(BookListDetailBean.ListBean bean);

        void removeShelf(BookListDetailBean.ListBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_create_time)
        TextView idTvCreateTime;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_rl_collect)
        RelativeLayout idRlCollect;
        @BindView(R.id.id_tv_already_collect)
        TextView idTvAlreadyCollect;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_tv_review)
        TextView idTvReview;

        public ViewHolder(View itemView) {
            super(itemView);
            // The annotated fields are filled through the matching binding class, so every id must
            // exist in the inflated row layout.
            ButterKnife.bind(this, itemView);

        }
    }
}
