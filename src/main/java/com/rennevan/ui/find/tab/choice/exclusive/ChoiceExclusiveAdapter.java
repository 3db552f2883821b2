/*
 * Holds a list of ExclusiveBean rows for a RecyclerView. It inflates one item layout per row and
 * fills cover, name, author line and summary from the bean at that index. The list passed to the
 * constructor is kept by reference and changed in place by clearDatas, setDatas and removeData,
 * each followed by a notify call. Tapping a row opens NovelDetailActivity for that book. Tapping
 * its delete icon goes to the registered OnClickListener and does not remove the row.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import android.content.Context;
import android.content.Intent;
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
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ChoiceExclusiveAdapter extends RecyclerView.Adapter<ChoiceExclusiveAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both to load cover images and to start the detail screen.
     */
    Context mContext;
    /**
     * Optional; while it is null, delete icon taps do nothing.
     */
    OnClickListener mOnClickListener;
    /**
     * The caller's own list, not a copy, so changes made here are visible to whoever passed it in.
     */
    private List<ExclusiveBean> mList;

    public ChoiceExclusiveAdapter(Context mContext, List<ExclusiveBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Empties the shared list in place and redraws, so the caller's list becomes empty too.
     */
    public void clearDatas() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1867, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1867, new Class[0], Void.TYPE);
        } else {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void setDatas(List<ExclusiveBean> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 1868, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 1868, new Class[]{List.class}, Void.TYPE);
        } else {
            // Appends to the current rows. A null list makes addAll throw NullPointerException,
            // which the activity avoids by checking first.
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void removeData(int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1869, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1869, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Removes by index; an out-of-range position throws before any notify call.
            mList.remove(position);
            notifyItemRemoved(position);
            // The full refresh rebinds every visible row, so each delete listener captures the
            // row's new position. notifyItemRemoved alone would leave shifted rows with stale
            // indexes: after removing position 1 of 4, the row formerly at 2 must now report 1.
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1870, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class)) {
            return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1870, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        } else {
            // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_exclusive, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1871, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1871, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        final ExclusiveBean bean = mList.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getIntro() + "\n");
        holder.idTvData.setText(bean.getAuthor()
                + StringUtils.pointCategory(bean.getMajorName())
                + StringUtils.pointCategory(bean.getMinorName())
                + StringUtils.pointWord(bean.getWords()));

        //条目
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1873, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1873, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getId());
                mContext.startActivity(intent);
            }
        });
        //取消
        holder.idImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1874, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 1874, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // position is the index at bind time and is not re-read on click. It stays current
                // only because removeData forces a full rebind.
                if (mOnClickListener != null)
                    mOnClickListener.delete(bean.getId(), position, holder.idImgDelete);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1872, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1872, new Class[0], Integer.TYPE);
        } else {
            return mList.size();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    /**
     * Fields are bound in the constructor, so every holder has its views set before
     * onBindViewHolder uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_img_delete)
        ImageView idImgDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Implemented by the activity to receive delete taps. The image view is passed along so the
     * receiver has the tapped icon, which the activity forwards to presenter.showPopupWindow.
     */
    public interface OnClickListener {
        //取消
        void delete(String id, int position, ImageView img);
    }


}
