/*
 * Shows recommended book lists in a RecyclerView, at most two rows however long the list is. Each
 * row takes up to three cover URLs from the bean's comma-separated cover string, plus its name,
 * its description and a count line built from book number and favourite count. Tapping a row opens
 * the list's detail screen through ChoiceBookListAdapter$1. clearData and setDatas change the
 * caller's list in place, because the constructor keeps that reference rather than a copy.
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
import com.rennevan.ui.find.tab.bean.ChoiceBookListBean;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ChoiceBookListAdapter extends RecyclerView.Adapter<ChoiceBookListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;
    private List<ChoiceBookListBean> mList;

    public ChoiceBookListAdapter(Context mContext, List<ChoiceBookListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1741, new Class[0], void.class).isSupported) {
            return;
        }
        // Empties the list without notifying the RecyclerView; setDatas is the call that ends with
        // notifyDataSetChanged.
        mList.clear();
    }

    /**
     * 更新数据
     *
     */
    public void setDatas(List<ChoiceBookListBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 1742, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Appends rather than replaces, so a refresh needs clearData first; the whole list is
        // rebound afterwards.
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 1743, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflated with attachToRoot false so the RecyclerView adds the row itself; the ViewHolder
        // constructor then binds its views.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_booklist_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1744,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final ChoiceBookListBean bean = mList.get(position);
        //设置分类对应封面图片
        String[] covers = {"", "", ""};

        if (bean.getCover() != null && !bean.getCover().isEmpty()) {
            // split drops trailing empty strings: "a,b," gives [a, b], leaving covers = {a, b,
            // ""}, while "a,b,c,d" fills all three slots and ignores d.
            String[] urls = bean.getCover().split(",");
            for (int i = 0; i < urls.length && i < covers.length; i++) {
                covers[i] = urls[i];
            }
        }

        BookGlideLoadUtil.getInstance().glideLoad(mContext,
                covers[0], holder.idImgCoverLeft, "暂无封面", "");
        // The second URL goes to the right-hand image and the third to the middle one.
        BookGlideLoadUtil.getInstance().glideLoad(mContext,
                covers[1], holder.idImgCoverRight, "暂无封面", "");
        BookGlideLoadUtil.getInstance().glideLoad(mContext,
                covers[2], holder.idImgCoverMiddle, "暂无封面", "");

        holder.idTvName.setText(bean.getName());
        holder.idTvSummary.setText(bean.getDesc());

        // The string resource receives the book count as its first argument and the converted
        // favourite count as its second.
        String data = String.format(mContext.getResources()
                        .getString(R.string.find_choice_book_list_data),
                bean.getBookNum(),
                StringUtils.popularityConvert(bean.getFavNum()));

        holder.idTvData.setText(data);

        holder.idLl.setOnClickListener(new ChoiceBookListAdapter$1(this, bean));

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1745, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Caps the row count at two: five beans give 2 and one bean gives 1, so onBindViewHolder
        // only reads positions 0 and 1.
        return mList.size() <= 2 ? mList.size() : 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        @BindView(R.id.id_img_cover_left)
        ShadowImageView idImgCoverLeft;
        @BindView(R.id.id_img_cover_right)
        ShadowImageView idImgCoverRight;
        @BindView(R.id.id_img_cover_middle)
        ShadowImageView idImgCoverMiddle;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_summary)
        TextView idTvSummary;
        @BindView(R.id.id_tv_data)
        TextView idTvData;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
