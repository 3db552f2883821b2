/*
 * Lists sort options in a RecyclerView and marks the checked one with theme-colored text and a
 * visible indicator image. The option list comes from the constructor and is changed in place by
 * dataClear and setDatas. Taps on an unchecked row go to the OnItemClickListener with the option
 * and its position; the adapter only reads the checked flag, so marking the new choice and
 * refreshing is left to that listener.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SubCategorySortAdapter extends RecyclerView.Adapter<SubCategorySortAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Caller's list kept by reference; dataClear and setDatas change it in place.
     */
    private List<SubBookCategoryBean.KeyBean> mList;
    /**
     * May be null; taps are ignored until a listener is set.
     */
    OnItemClickListener mOnItemClickListener;

    public SubCategorySortAdapter(Context context, List<SubBookCategoryBean.KeyBean> list){
        this.mContext = context;
        this.mList = list;
    }
    public void  dataClear(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2086, new Class[0], Void.TYPE).isSupported) return;
         // Clears without a notify call, so the screen is redrawn only by a later setDatas or
         // other notify; pairing dataClear with setDatas replaces the options in one redraw.
         mList.clear();
    }
    public void setDatas(List<SubBookCategoryBean.KeyBean> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2087, new Class[]{List.class}, Void.TYPE).isSupported) return;
         // Appends; two options followed by setDatas of three gives five rows unless dataClear
         // runs first.
         mList.addAll(list);
        notifyDataSetChanged();

    }
    @NonNull
    @Override
    public SubCategorySortAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, 2088, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) return (ViewHolder) result.result;
         return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_category_sub_sort, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategorySortAdapter.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 2089, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) return;
         final SubBookCategoryBean.KeyBean bean = mList.get(position);
        // Colour and visibility are reset to the unchecked look first, because a recycled holder
        // may still carry the checked look from another row.
        holder.idTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrayM));
        holder.idImg.setVisibility(View.INVISIBLE);
        if (bean.isChecked()){
            holder.idTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextTheme));
            holder.idImg.setVisibility(View.VISIBLE);
        }
        holder.idTv.setText(bean.getName());

        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The indicator's visibility serves as the checked test: a tap on the checked row,
                // whose image is VISIBLE, does nothing; position is the one captured at bind time.
                if(holder.idImg.getVisibility()==View.INVISIBLE&&mOnItemClickListener != null){
                    mOnItemClickListener.itemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2090, new Class[0], Integer.TYPE);
        if (result.isSupported) return (Integer) result.result;
         return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_tv)
        TextView idTv;
        @BindView(R.id.id_img)
        ImageView idImg;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /*
     * 设置监听事件
     * */
    public void setOnItemClickListener(OnItemClickListener listener){
         // Replaces any earlier listener; null turns tap handling off because of the null check in
         // onBindViewHolder.
         this.mOnItemClickListener = listener;
    }

    /**
     * Receives the tapped option bean and the position it was bound at.
     */
    public interface OnItemClickListener{
        void itemClick(SubBookCategoryBean.KeyBean bean, int position);
    }

}
