/*
 * Shows a book's chapter list in a RecyclerView, styling each row from a status map. Rows are
 * looked up in the map by bookId_siteId_chapterId, the key format DownloadRunnable writes. The
 * first flag in a value shows the cache icon and the second darkens the text. The selected chapter
 * is then drawn in the theme colour. Clicks report the chapter id and sort value to an optional
 * listener.
 */
package com.rennevan.module.book.ui.directory;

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
import com.rennevan.module.book.widget.page.TxtChapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReadCategoryAdapter extends RecyclerView.Adapter<ReadCategoryAdapter.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each value is two comma-separated booleans, for example "true,false" for a chapter that has
     * just been cached.
     */
    private Map<String, String> map;
    private Context context;
    private List<TxtChapter> datas;
    OnItemClickListener onItemClickListener;

    public ReadCategoryAdapter(Context context,List<TxtChapter> datas,Map<String, String> map ) {
        this.context = context;
        this.datas = datas;
        this.map= map;
    }


    /**
     * Replacing the map redraws every row, since any chapter's status may have changed.
     */
    public void setMap(Map<String, String> map) {
        if( PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 514, new Class[]{Map.class}, Void.TYPE).isSupported){ return; }
        this.map = map;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Reverses the list held by the adapter in place, which is also the caller's list, so calling
     * it twice restores the original order.
     */
    public void setListSort(){
        if( PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 515, new Class[]{}, Void.TYPE).isSupported){ return; }
        Collections.reverse(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,viewType}, this, changeQuickRedirect, false, 516, new Class[]{ViewGroup.class,int.class}, ViewHolder.class);
        if( result.isSupported){ return (ViewHolder) result.result; }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if( PatchProxy.proxy(new Object[]{holder,position}, this, changeQuickRedirect, false, 517, new Class[]{ViewHolder.class,int.class}, Void.TYPE).isSupported){ return; }
        final TxtChapter chapter = datas.get(position);
        holder.idTvChapter.setSelected(chapter.isSelect());
        holder.idTvChapter.setText(chapter.getName());
        // Defaults are reset on every bind because recycled holders still carry the previous row's
        // icon and colour.
        holder.idImgCache.setVisibility(View.INVISIBLE);
        holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.colorTextGrayM));

        String temp = map.get(chapter.getBookId() + "_" + chapter.getSiteId() + "_" + chapter.getChapterId());
        if(temp !=null && !temp.isEmpty()){
            // "true,false" splits into ["true", "false"]: the icon is shown and the text stays
            // grey.
            String[] statuss = temp.split(",");
            if(statuss[1] != null && Boolean.parseBoolean(statuss[1])){
                holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
            }
            if((statuss[0] != null && Boolean.parseBoolean(statuss[0]))){
                holder.idImgCache.setVisibility(View.VISIBLE);
            }
        }

        // Applied last, so a selected chapter uses the theme colour whatever its status.
        if(chapter.isSelect()){
            holder.idTvChapter.setTextColor(ContextCompat.getColor(context, R.color.colorTextTheme));
        }

        // The listener is read when the row is bound; a listener set later applies only to rows
        // bound after that.
        if (onItemClickListener != null) {
            holder.idLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if( PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 519, new Class[]{View.class}, Void.TYPE).isSupported) { return; }
                    // Reports the chapter id and its sort value, not the row position, so
                    // reversing the list does not change what a row reports.
                    onItemClickListener.ItemClick(chapter.getChapterId(),chapter.getSort());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 518, new Class[]{}, Integer.TYPE);
        if( result.isSupported){ return (Integer) result.result; }
        return datas.size();
    }

    /**
     * Views are injected by ButterKnife through ReadCategoryAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cache)
        ImageView idImgCache;
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_ll)
        LinearLayout idLl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked chapter's id and sort value.
     */
    public interface OnItemClickListener {
        void ItemClick(String cId,int sort);
    }
}
