/*
 * RecyclerView adapter that lists book search results. Each row shows a cover, the name with the
 * searched keyword in red, the author with the category, and the intro. setDatas appends a page of
 * results and records the keyword that onBindViewHolder highlights, while clearDatas empties the
 * list and refreshes. The list given to the constructor is the one that changes, so the caller
 * sees every change. Tapping a row opens the book's detail page through SearchResultBookAdapter$1.
 */
package com.rennevan.ui.find.search.result.book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.find.search.BookSearchListBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchResultBookAdapter extends RecyclerView.Adapter<SearchResultBookAdapter.ViewHolder>{
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<BookSearchListBean.ListBean> mList;
    /**
     * This field is package-visible so the row click listener can start the detail activity with
     * it.
     */
    Context mContext;
    /**
     * Holds the keyword from the latest setDatas call; it applies to every row, including rows
     * appended by earlier calls.
     */
    private String search;

    public SearchResultBookAdapter(Context context,List<BookSearchListBean.ListBean> list){
        this.mContext  = context;
        this.mList = list;
    }

    /**
     * 清空数据
     */
    public void clearDatas(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Void.TYPE).isSupported)
            return;
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     * @param list
     * @param search  查询的关键字
     */
    public void setDatas(List<BookSearchListBean.ListBean> list,String search){
        if (PatchProxy.proxy(new Object[]{list, search}, this, changeQuickRedirect, false, 1655, new Class[]{List.class, String.class}, Void.TYPE).isSupported)
            return;
        // Results are appended to the existing rows, so paging keeps earlier results; call
        // clearDatas first for a new search.
        mList.addAll(list);
        this.search = search;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1656, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported)
            return (ViewHolder) result.result;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_search_book,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1657, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The cover, name, intro and author line are all set on every bind, because holders are
        // reused for other books. The intro gets a trailing newline, and the category text from
        // StringUtils.pointCategory is appended right after the author.
        final BookSearchListBean.ListBean bean = mList.get(position);
        //封面
        BookGlideLoadUtil.getInstance().glideLoad(mContext,bean.getCover(),holder.idImgCover,bean.getName(),bean.getAuthor());
        //书籍名字
        String name = bean.getName();
        // Only the first match is highlighted: for the name "abcabc" and the keyword "bc", indexOf
        // gives 1, and red covers characters 1 up to 3, not including 3.
        int textSearch = name.indexOf(search);
        if (textSearch != -1){
            SpannableString span = new SpannableString(name);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorRed)),
                    textSearch, textSearch+search.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.idTvName.setText(span);
        }else {
            // With no match the name stays plain, and setting plain text also removes any red span
            // left from a previous book in this reused holder.
            holder.idTvName.setText(bean.getName());
        }
        //简介
        holder.idTvSummary.setText(bean.getIntro()+"\n");
        //作者 & 分类
        holder.idTvData.setText(bean.getAuthor()+ StringUtils.pointCategory(bean.getMajorCateName()));

        //item点击
        holder.idLl.setOnClickListener(new SearchResultBookAdapter$1(this, bean));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the five @BindView fields through
            // SearchResultBookAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
