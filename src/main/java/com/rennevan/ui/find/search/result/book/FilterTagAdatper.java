/*
 * RecyclerView adapter for filter tags on the book search result screen, each shown as a rounded
 * label whose background and text colour follow the tag's checked flag. It works directly on the
 * list passed to the constructor, so getDatas, dataClear and setDatas all read or change the
 * caller's list. Tapping a tag calls the registered OnItemClickListener with the tag's id and
 * position through FilterTagAdatper$1. The adapter itself never changes the checked flags, so the
 * listener side must update them and refresh the adapter.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.library.tab.category.subsidiary.bean.SubBookCategoryBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FilterTagAdatper extends RecyclerView.Adapter<FilterTagAdatper.ViewHolder>{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The backing list is shared with the caller, and both the row count and the bound data come
     * from it.
     */
    private List<SubBookCategoryBean.KeyBean> mList;

    /**
     * This field is package-visible so FilterTagAdatper$1 can call it, and it must be set before
     * any tag is tapped.
     */
    OnItemClickListener mOnItemClickListener;

    public FilterTagAdatper(Context context, List<SubBookCategoryBean.KeyBean> list){
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 清空数据
     */
    public void dataClear(){
        // This only empties the list; no notify is sent, so the old rows stay on screen until
        // something such as setDatas refreshes the adapter.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Void.TYPE).isSupported)
            return;
        mList.clear();
    }

    /**
     * 设置数据
     * @param list
     */
    public void setDatas(List<SubBookCategoryBean.KeyBean> list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1648, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // New tags are appended rather than replacing the old ones; for example, 3 tags followed
        // by setDatas with 2 gives 5 rows, so call dataClear first to start fresh.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<SubBookCategoryBean.KeyBean> getDatas(){
        return mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1649, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported)
            return (ViewHolder) result.result;
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_library_category_subsidiary_tag_tv_n,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1650, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        final SubBookCategoryBean.KeyBean bean = mList.get(position);
        boolean isCheched = bean.isChecked();
        if (isCheched){
            //选中
            holder.idRl.setBackgroundResource(R.drawable.shape_bg_circle_white_border_theme);
            holder.idTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
        }else {
            //未选中
            holder.idRl.setBackgroundResource(R.drawable.shape_bg_circle_gray);
            holder.idTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
        }
        holder.idTv.setText(bean.getName());

        // A new listener is created on each bind, so the id and position it reports match the item
        // now shown in this row.
        holder.idRl.setOnClickListener(new FilterTagAdatper$1(this, bean, position));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void getKey(String key, int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_tv)
        TextView idTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
