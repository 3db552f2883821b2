/*
 * Fills the source-switch list: each SourceBean becomes one row showing the site's initial and
 * name, its latest chapter, its update time and its downloaded chapter count. The row whose site
 * matches siteId uses theme colours and the others use gray. The row click handlers read the same
 * siteId to decide between notifying the OnItemClickListener and showing a toast. setSiteId
 * changes siteId and rebinds every row so the highlight moves with it. When PatchProxy reports a
 * call as supported, that method returns early with the proxy's result.
 */
package com.rennevan.module.book.ui.read.res;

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
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * <pre>
 *     desc   : 书源切换列表适配器
 * </pre>
 */
public class BookResourceAdapter extends RecyclerView.Adapter<BookResourceAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * The list is kept as given; getItemCount and onBindViewHolder read it directly, so changes
     * made by the caller show up after a notify.
     */
    private List<SourceBean> mList;
    /**
     * Package-visible so the row click handler can read it. It must be non-null, and it is
     * compared with String.valueOf(getSiteId()), so for example "12" matches site id 12.
     */
    String siteId;

    public BookResourceAdapter(Context mContext, List<SourceBean> mList,String siteId) {
        this.mContext = mContext;
        this.mList = mList;
        this.siteId = siteId;
    }
    OnItemClickListener mOnItemClickListener;

    public void setItemClickListener(BookResourceAdapter.OnItemClickListener mListener){
        this.mOnItemClickListener = mListener;
    }

    //对外暴露一个刷新方法
    public void setSiteId(String siteId) {
        if (PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 947, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.siteId = siteId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 948, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_read_resource_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 949, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        SourceBean bean = mList.get(position);

        // Both branches set all five styles, because a recycled holder otherwise keeps the colours
        // of the row it showed before.
        if(siteId.equals(String.valueOf(bean.getSiteId()))){
            holder.idTvTip.setBackgroundResource(R.drawable.shape_resouce_theme);
            holder.idTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
            holder.idTvChapter.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
            holder.idTvTime.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
            holder.idTvDownNum.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextTheme));
        }else{
            holder.idTvTip.setBackgroundResource(R.drawable.shape_resouce_gray);
            holder.idTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
            holder.idTvChapter.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
            holder.idTvTime.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
            holder.idTvDownNum.setTextColor(ContextCompat.getColor(mContext,R.color.colorTextGrayM));
        }

        // The badge is the first character of the site name, so an empty name makes substring
        // throw.
        holder.idTvTip.setText(bean.getSiteName().substring(0,1));
        holder.idTvTitle.setText(bean.getSiteName());
        if(!MyValidator.isEmpty(bean.getSiteLastChapter())){
            holder.idTvChapter.setText(bean.getSiteLastChapter());
        }else{
            holder.idTvChapter.setText("");
        }
        if(bean.getUpdatedTime() == null || bean.getUpdatedTime().isEmpty()){
            holder.idTvTime.setText("");
        }else{
            holder.idTvTime.setText(bean.getUpdatedTime() + "更新");
        }

        // The text is cleared first so that a recycled row does not keep an older count; a count
        // of 0 stays blank, and 5 shows "downloaded 5 chapters".
        holder.idTvDownNum.setText("");
        if(bean.getDownloadNum() != 0){
            holder.idTvDownNum.setText("已下载"+bean.getDownloadNum()+"章");
        }

        // A new listener is made on each bind and captures this row's bean, so a recycled view
        // reports the bean it currently shows.
        holder.idLl.setOnClickListener(new BookResourceAdapter$1(this, bean));
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 950, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_tv_tip)
        TextView idTvTip;
        @BindView(R.id.id_tv_title)
        TextView idTvTitle;
        @BindView(R.id.id_tv_time)
        TextView idTvTime;
        @BindView(R.id.id_tv_chapter)
        TextView idTvChapter;
        @BindView(R.id.id_tv_down_num)
        TextView idTvDownNum;
        @BindView(R.id.id_ll)
        RelativeLayout idLl;
        @BindView(R.id.id_v_line)
        View idVLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public interface OnItemClickListener {
        void itemClick(String siteId);
    }
}
