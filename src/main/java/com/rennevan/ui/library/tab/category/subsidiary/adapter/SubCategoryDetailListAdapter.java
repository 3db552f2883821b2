/*
 * Shows the books of a sub-category in a RecyclerView: each row gets a cover, title, author, intro
 * and one data line, and tapping the row opens NovelDetailActivity for that book. The list passed
 * to the constructor is kept by reference and changed in place by clearDatas and setDatas, which
 * then ask the view to redraw every row, so the caller and the adapter share one list. The show
 * mode decides what the data line holds and is read on every bind. ViewHolder attaches its views
 * through ButterKnife when a row is created.
 */
package com.rennevan.ui.library.tab.category.subsidiary.adapter;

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
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.tab.category.subsidiary.bean.BookCategoryDetailListBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SubCategoryDetailListAdapter extends RecyclerView.Adapter<SubCategoryDetailListAdapter.ViewHolder>{
    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;
    /**
     * Same list object the caller passed in, so both sides see each clear and append.
     */
    private List<BookCategoryDetailListBean.ListBean> mList;
    /**
     * Data-line mode: 2 shows the read count as popularity, any other value shows the word count;
     * starts at 1.
     */
    private int show;

    public SubCategoryDetailListAdapter(Context context, List<BookCategoryDetailListBean.ListBean> list){
        this.mContext = context;
        this.mList = list;
        this.show = 1;
    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // If PatchProxy reports the call as supported, the patch handles it and the body below is
        // skipped; every proxied method in this class follows this pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2079, new Class[0], Void.TYPE).isSupported) return;
         // Empties the shared list; notifyDataSetChanged then redraws with an item count of zero.
         mList.clear();
        notifyDataSetChanged();
    }
    /**
     * 加载更多添加数据
     *
     * @param list
     */
    public void setDatas(List<BookCategoryDetailListBean.ListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2080, new Class[]{List.class}, Void.TYPE).isSupported) return;
         // Appends rather than replaces, so page two's items follow page one's; a null list throws
         // from addAll.
         mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode, with no notify call, so rows already on screen change only when they
     * are bound again.
     */
    public  void setShow(int type){
        this.show = type;
    }

    @NonNull
    @Override
    public SubCategoryDetailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A supported patch result is returned as the holder instead of inflating a row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, 2081, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) return (ViewHolder) result.result;
         // Inflates with the parent for layout params but attachToRoot false, because RecyclerView
         // attaches the row itself.
         return new ViewHolder( LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_find_category_sub_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryDetailListAdapter.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, i}, this, changeQuickRedirect, false, 2082, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) return;
         // listBean is final so the click listener below can capture the book bound to this row.
         final BookCategoryDetailListBean.ListBean listBean = mList.get(i);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, listBean.getCover(), viewHolder.idImgCover, listBean.getName(), listBean.getAuthor());
        viewHolder.idTvName.setText(listBean.getName());
        viewHolder.idTvSummary.setText(listBean.getIntro() + "\n");
        viewHolder.idTvAuthor.setText(listBean.getAuthor());

        // Example: with show set to 2 the read count goes through popularityConvert and gets the
        // popularity suffix; with the default 1 the word count goes through wordNumConvert with
        // the ten-thousand-characters unit.
        if (show == 2) viewHolder.idTvData.setText(StringUtils.popularityConvert(listBean.getRead()) + "人气");
        else viewHolder.idTvData.setText(StringUtils.wordNumConvert(listBean.getWords(),"万字"));
        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // book it currently shows.
        viewHolder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, NovelDetailActivity.class);
                // Passes the book id to the detail screen under the extra key bookId.
                in.putExtra("bookId", listBean.getId());
                mContext.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2083, new Class[0], Integer.TYPE);
        if (result.isSupported) return (Integer) result.result;
         // Counts the shared list, so changes made through the caller's reference are reflected
         // once a notify call runs.
         return mList.size();
    }

    /**
     * Non-static holder whose fields are package-visible so the binding class in this package can
     * assign them.
     */
    class  ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_author)
        TextView idTvAuthor;
        @BindView(R.id.id_tv_category)
        TextView idTvCategory;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
