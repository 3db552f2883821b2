/*
 * Adapts a list of book-list search results to RecyclerView rows. Each row shows up to three cover
 * images, the name with the search term coloured red, a description, and book and favourite
 * counts. The fragment fills the adapter by calling clearData and then setDatas, which appends
 * rows and records the search term; onBindViewHolder reads both. Clicking a row starts the detail
 * screen through SearchResultBookListAdapter$1, which reads mContext from here.
 */
package com.rennevan.ui.find.search.result.booklist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.ui.booklist.tab.BookListBean;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SearchResultBookListAdapter extends RecyclerView.Adapter<SearchResultBookListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so the row click listener can start activities from it.
     */
    Context mContext;
    /**
     * Held as passed in, not copied, so clearData and setDatas change the caller's list.
     */
    private List<BookListBean.Booklist> mList;
    private String search;


    public SearchResultBookListAdapter(Context context, List<BookListBean.Booklist> list) {
        this.mContext = context;
        this.mList = list;

    }

    /**
     * Empties the list without notifying the RecyclerView. In every shown call the fragment calls
     * setDatas right after, and its notifyDataSetChanged redraws the rows.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1715, new Class[0], void.class).isSupported) {
            return;
        }
        mList.clear();

    }




    /**
     * Appends rather than replaces, so earlier rows are dropped only when the caller clears first.
     * The search term applies to every row on its next bind, including rows added earlier.
     */
    public void setDatas(List<BookListBean.Booklist> list,String search) {
        if (PatchProxy.proxy(new Object[]{list, search}, this, changeQuickRedirect, false, 1716,
                new Class[]{List.class, String.class}, void.class).isSupported) {
            return;
        }
        mList.addAll(list);
        this.search = search;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 1717, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflates with the parent so the row gets layout params, but without attaching it, since
        // RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_booklist_tab_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1718,
                new Class[]{ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final BookListBean.Booklist booklist = mList.get(position);
        // up to three covers, comma separated
        String[] cover = new String[]{"", "", ""};
        if (booklist.getCover() != null && !booklist.getCover()
                .isEmpty()) {
            // Splits the comma-separated cover field into at most three slots. For example,
            // "a.jpg,b.jpg" fills slots 0 and 1 and leaves slot 2 empty, and a fourth entry is
            // ignored. Slot 0 goes to the left image, slot 1 to the right and slot 2 to the
            // middle.
            String[] coverNum = booklist.getCover()
                    .split(",");
            for (int i = 0; i < coverNum.length && i < cover.length; i++) {
                cover[i] = coverNum[i];
            }
        }
        BookGlideLoadUtil.getInstance()
                .glideLoad(mContext, cover[0], holder.idImgCoverLeft, "暂无封面", "");

        BookGlideLoadUtil.getInstance()
                .glideLoad(mContext, cover[1], holder.idImgCoverRight, "暂无封面", "");

        BookGlideLoadUtil.getInstance()
                .glideLoad(mContext, cover[2], holder.idImgCoverMiddle, "暂无封面", "");

        String name = booklist.getName();
        // indexOf is case-sensitive and finds only the first match. For the name "Sci Fi Picks"
        // and the search "Fi" it returns 4, so characters 4 to 6 (end exclusive) turn red.
        int indexEnd = name.indexOf(search);
        if (indexEnd!=-1){
            SpannableString spanString = new SpannableString(name);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.colorRed)),indexEnd,indexEnd+search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.idTvName.setText(spanString);
        }else {
            holder.idTvName.setText(booklist.getName());
        }

        holder.idTvSummary.setText(booklist.getDesc() + "\n");
        // The format string receives the book count first and the favourite count second.
        String data = String.format(mContext.getResources()
                .getString(R.string.find_choice_book_list_data), booklist.getBookNum(), booklist.getFavNum());

        holder.idTvData.setText(data);

        // A new listener on each bind captures this row's booklist, so a recycled view opens the
        // list it currently shows.
        holder.idLl.setOnClickListener(new SearchResultBookListAdapter$1(this, booklist));
    }



    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1719, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mList.size();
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
