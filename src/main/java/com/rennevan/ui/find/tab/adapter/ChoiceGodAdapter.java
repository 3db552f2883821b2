/*
 * Shows up to three books in a RecyclerView, each with a cover, name, intro and a data line, and
 * opens the detail screen when a row is tapped. The data line always starts with the author and
 * main category. Its tail depends on the mode in show, which showWord, showStatus and
 * showPopularity switch between word count, serial status and reading count. Those setters do not
 * refresh the list, so a rebind such as clearDatas or setDatas must follow before the change
 * shows. mList is the caller's list and is refilled in place.
 */
package com.rennevan.ui.find.tab.adapter;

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
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ChoiceGodAdapter extends RecyclerView.Adapter<ChoiceGodAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;
    private List<ChoiceBookBean> mList;
    /**
     * Current display mode, one of the three values below, starting as SHOW_WORD in the
     * constructor.
     */
    private int show;
    private int SHOW_WORD = 1;
    private int SHOW_STATUS = 2;
    private int SHOW_POPULARITY = 3;

    public ChoiceGodAdapter(Context mContext, List<ChoiceBookBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        show = SHOW_WORD;
    }

    /**
     * Leaves mList untouched and only rebinds every row from its current contents, which makes a
     * mode change from the show setters visible.
     */
    public void clearDatas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1760, new Class[0], Void.TYPE).isSupported)
            return;
        notifyDataSetChanged();
    }

    /**
     * Refills the caller's list in place and rebinds. Passing the held list itself empties it
     * before addAll, and a null datas throws after the old items are cleared.
     */
    public void setDatas(List<ChoiceBookBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1761, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Only changes the mode, and rows already on screen keep their old text until they are
     * rebound.
     */
    public void showWord() {
        show = SHOW_WORD;
    }

    public void showStatus() {
        show = SHOW_STATUS;
    }

    public void showPopularity() {
        show = SHOW_POPULARITY;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1762, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported)
            return (ViewHolder) result.result;
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // resolves the row's layout parameters.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_choice_god, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1763, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position stays below getItemCount(), so only the first three beans are read.
        final ChoiceBookBean bean = mList.get(position);
        BookGlideLoadUtil.getInstance().glideLoad(mContext, bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getIntro() + "\n");

        //主分类
        String category = StringUtils.pointCategory(bean.getMajorCateName());
        //子分类
        String tag = StringUtils.pointCategory(bean.getMiniCategory());
        //字数
        String word = StringUtils.pointWord(bean.getWordNum());
        //人气
        String popularity = StringUtils.pointReadNum(bean.getReadingNum());

        // Author, both categories and word count, which each branch below overwrites, so this text
        // stays only if show holds something other than 1, 2 or 3.
        holder.idTvData.setText(bean.getAuthor() + category + tag + word);
        // The tail follows show. For example, in SHOW_STATUS an isOver of 1 gives the author, the
        // category and " · 完结" (finished), while 0 or any other value gives " · 连载" (ongoing).
        if (show == SHOW_WORD) {
            holder.idTvData.setText(bean.getAuthor() + category + word);
        } else if (show == SHOW_STATUS) {
            String status = bean.getIsOver() == 1 ? " · 完结" : " · 连载";
            holder.idTvData.setText(bean.getAuthor() + category + status);
        } else if (show == SHOW_POPULARITY) {
            holder.idTvData.setText(bean.getAuthor() + category + popularity);
        }

        // The listener is replaced on each bind because rows are recycled, and it captures this
        // bean so a tap opens the book currently shown.
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1765, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                Intent intent = new Intent(mContext, NovelDetailActivity.class);
                intent.putExtra("bookId", bean.getBookId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1764, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        // Caps the row count at three, so five items give 3 rows, three give 3 and an empty list
        // gives 0.
        return mList.size() <= 3 ? mList.size() : 3;
    }

    /**
     * Holds the five views of one row, found once at creation so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;
        @BindView(R.id.id_ll)
        LinearLayout idLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
