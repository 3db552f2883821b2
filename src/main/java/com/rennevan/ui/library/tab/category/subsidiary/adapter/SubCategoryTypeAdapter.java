/*
 * Shows category types as selectable labels in a RecyclerView, with the checked type drawn in the
 * selected state. setDatas replaces the contents of the list passed to the constructor in place
 * and redraws every row. A tap reports the type's key and position to the OnItemClickListener; the
 * checked flag is read from the beans and never changed here.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SubCategoryTypeAdapter extends RecyclerView.Adapter<SubCategoryTypeAdapter.ViewHolder>{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Same list object the caller passed; setDatas empties and refills it.
     */
    private List<SubBookCategoryBean.KeyBean> datas;
    OnItemClickListener mOnItemClickListener;

    public SubCategoryTypeAdapter(Context context, List<SubBookCategoryBean.KeyBean> list){
       this.datas = list;
        this.mContext = context;
    }
    public void setDatas(List<SubBookCategoryBean.KeyBean> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2093, new Class[]{List.class}, Void.TYPE).isSupported) return;
         // Clearing before addAll makes this a replace: three old types then two new ones gives
         // two rows. Passing the same list object as datas leaves it empty, since it is cleared
         // before being copied from.
         datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();

    }


    public void setOnItemClickListener(OnItemClickListener listener){

        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public SubCategoryTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, 2094, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) return (ViewHolder) result.result;
         return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_category_type, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryTypeAdapter.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 2095, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) return;
         final SubBookCategoryBean.KeyBean bean = datas.get(position);
        // setSelected lets the label's state-dependent styling follow the bean's checked flag.
        holder.idTvType.setSelected(bean.isChecked());
        holder.idTvType.setText(bean.getName());
        holder.idTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must run before any tap;
                // only the key is passed, not the bean.
                mOnItemClickListener.itemClick(bean.getKey(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2096, new Class[0], Integer.TYPE);
        if (result.isSupported) return (Integer) result.result;
         return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_tv_type)
        TextView idTvType;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{

        /**
         * key is the tapped bean's getKey() value; position is the one captured when the row was
         * bound.
         */
        void itemClick(String key, int position);
    }
}
