/*
 * Shows preference items in a RecyclerView, one row per entry of the list passed in. Checked items
 * are drawn with a theme border, theme text and a visible tick, and unchecked ones are drawn in
 * gray with the tick hidden. Each bind also adds the item to selectDatas or removes it, so that
 * list follows the checked state of rows as they are bound. A tap on a row does not change the
 * item: it hands the row position and the opposite of its checked state to the listener set
 * through setOnClickListener.
 */
package com.rennevan.ui.mine.taste;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.rennevan.ui.mine.taste.bean.PreferenceBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AdjustTastAdapter extends RecyclerView.Adapter<AdjustTastAdapter.ViewHolder> {
    /**
     * When a redirect is set on changeQuickRedirect and PatchProxy reports the call as supported,
     * each method below returns the redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * mDatas is held as passed, so later changes to the caller's list are seen by getItemCount and
     * by binding.
     */
    private List<PreferenceBean.ListBean> mDatas;
    private List<PreferenceBean.ListBean> selectDatas;
    private Context mContext;
    private LayoutInflater inflater;
    private String gender;

    public AdjustTastAdapter(Context context, String gender, List<PreferenceBean.ListBean> data) {
        mDatas = data;
        mContext = context;
        this.gender = gender;
        inflater = LayoutInflater.from(context);
        selectDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2671, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(inflater.inflate(R.layout.activity_custom_classify_male_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2672, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removing first and re-adding only when checked keeps each bean at most once in
        // selectDatas. For example, binding a checked item twice leaves one entry, and binding it
        // after it was unchecked drops it.
        final PreferenceBean.ListBean bean = mDatas.get(position);
        selectDatas.remove(bean);
        if (bean.isChecked()) {
            selectDatas.add(bean);
            holder.idRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_circle_theme));
            holder.idTvTip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
            holder.idImgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.idRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_border_circle_gray));
            holder.idTvTip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextBlack));
            holder.idImgSelect.setVisibility(View.INVISIBLE);
        }
        holder.idTvTip.setText(bean.getName());
        // position is captured at bind time, so the listener reports the index the row had when it
        // was last bound.
        holder.idRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2674, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If no listener is set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSelect(position, !bean.isChecked());
                }
            }
        });
    }

    /**
     * Returns the live list, so callers also see the changes made by later binds.
     */
    public List<PreferenceBean.ListBean> getSelectDatas() {
        return selectDatas;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mDatas.size();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onSelect(int position, boolean select);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_tv_tip)
        TextView idTvTip;
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
