/*
 * Shows up to four books in a RecyclerView, each row with its cover image, title and converted
 * word count, and opens the book's detail screen through ChoiceCityAdapter$1 when tapped. setDatas
 * replaces the contents of the list handed to the constructor, which the adapter keeps by
 * reference, and then rebinds every row. Each public method first offers the call to PatchProxy
 * and skips its own body when PatchProxy reports the call handled.
 */
package com.rennevan.ui.find.tab.adapter;

import android.content.Context;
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
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.bean.find.ChoiceBookBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCityAdapter extends RecyclerView.Adapter<ChoiceCityAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;
    private ArrayList<ChoiceBookBean> datas;

    public ChoiceCityAdapter(Context mContext, ArrayList<ChoiceBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setDatas(List<ChoiceBookBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1748, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // clear runs before addAll, so passing the adapter's own list leaves it empty, and a null
        // list throws at addAll after the old rows are gone.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1749, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Rows come from item_find_choice_city, inflated unattached so the RecyclerView can add
        // them.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_find_choice_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1750,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ChoiceBookBean bean = datas.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext,
                bean.getCover(), holder.idImgCover, bean.getName(), bean.getAuthor());
        holder.idTvTitle.setText(bean.getName());
        // wordNumConvert receives the raw word count plus the unit suffix passed here.
        holder.idTvWord.setText(
                StringUtils.wordNumConvert(bean.getWordNum(), "万字"));

        holder.idLl.setOnClickListener(new ChoiceCityAdapter$1(this, bean));

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1751, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the row count at four: ten books give 4 and three give 3, so positions 0 to 3 are
        // the highest ever bound.
        return datas.size() < 4 ? datas.size() : 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_tv_word)
        TextView idTvWord;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
