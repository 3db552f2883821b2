/*
 * Feeds a list of category beans into a grid, one card per category showing cover, name, spacer
 * padding and count. The adapter keeps the caller's list by reference, so the fragment that owns
 * it changes the contents in place and then calls notifyDataSetChanged. Tapping a card opens
 * SubCategoryActivity with the category id and name. Each overridden method first offers its call
 * to PatchProxy and returns early, or returns the redirected result, when PatchProxy reports the
 * call as handled.
 */
package com.rennevan.ui.library.tab.category;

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
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context mContext;
    /**
     * This is the caller's list, not a copy, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    private List<BookCategoryBean.DataBean> datas;

    public CategoryListAdapter(Context context, List<BookCategoryBean.DataBean> datas){
        mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2022, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_find_tab_category_item,parent,false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2023, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BookCategoryBean.DataBean dataBean = datas.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext,dataBean.getCover(),holder.idImgCover,dataBean.getName(),"");
        holder.idTvTitle.setText(dataBean.getName());
        // Holders are recycled, so both spacers are reset to GONE before the name's length decides
        // which to show; otherwise a state set for an earlier item would carry over.
        holder.idTvSpace1.setVisibility(View.GONE);
        holder.idTvSpace2.setVisibility(View.GONE);
        // INVISIBLE keeps a spacer's room while GONE drops it: a two-character name keeps both
        // spacers, a three-character name keeps one, and any other length keeps none.
        int length = dataBean.getName().length();
        if(length == 2){
            holder.idTvSpace1.setVisibility(View.INVISIBLE);
            holder.idTvSpace2.setVisibility(View.INVISIBLE);
        }else if(length == 3){
            holder.idTvSpace2.setVisibility(View.INVISIBLE);

        }
        // The count is concatenated with a fixed unit suffix, so a count of 12 shows as 12
        // followed by that suffix.
        holder.idTvNum.setText(dataBean.getCounts()+"册");
        // A new listener is set on every bind, replacing the previous item's; it captures this
        // bean, so a click opens the category the card currently shows.
        holder.idLl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2025, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent(mContext, SubCategoryActivity.class);
                intent.putExtra("key",dataBean.getId());
                intent.putExtra("title",dataBean.getName());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2024, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return datas.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_space_1)
        TextView idTvSpace1;
        @BindView(R.id.id_tv_space_2)
        TextView idTvSpace2;
        @BindView(R.id.id_tv_num)
        TextView idTvNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
