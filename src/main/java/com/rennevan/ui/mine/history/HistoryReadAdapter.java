/*
 * Renders each HistoryReadBean as a row with cover, title, last chapter read and last read time.
 * Tapping a row opens the book's detail screen, and tapping its delete icon hands the bean to an
 * OnItemListener. The adapter reads the list it was given directly, so the owner has to call a
 * notify method after changing it. Deletion itself is left to the listener; without one, the
 * delete icon does nothing.
 */
package com.rennevan.ui.mine.history;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;

import java.util.List;

public class HistoryReadAdapter extends RecyclerView.Adapter<HistoryReadAdapter.ViewHolder>{

    Context mContext;
    /**
     * Held by reference, not copied; HistoryReadActivity owns this list and refills it.
     */
    private List<HistoryReadBean> datas;

    public HistoryReadAdapter(Context mContext, List<HistoryReadBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Optional; stays null until setOnItemListener is called, and the delete click checks for
     * that.
     */
    OnItemListener mOnItemListener;
    public interface OnItemListener{
        void delete(HistoryReadBean bean);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_history_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HistoryReadBean bean = datas.get(position);

        BookGlideLoadUtil.getInstance().glideLoad(mContext,bean.getCover(),holder.idImgCover,bean.getTitle(),bean.getAuthor());
        holder.idTvName.setText(bean.getTitle());
        // An empty lastRead means no chapter has been recorded, so the "not read" label replaces
        // the "last read to" text.
        if(MyValidator.isEmpty(bean.getLastRead())){
            holder.idTvLastRead.setText("未阅读");
        }else{
            holder.idTvLastRead.setText("上次阅读至 - "+bean.getLastRead());
        }
        holder.idTvLastTime.setText("上次阅读时间 · "+ MyDateUtil.getDateMinuteFormate(bean.getLastReadTime()));


        //跳转详情页
        holder.idLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext ,NovelDetailActivity.class);
                // The book is identified to the detail screen by its novel id under the extra key
                // bookId.
                in.putExtra("bookId", bean.getNovelId());
                mContext.startActivity(in);
            }
        });

        //删除记录
        holder.idImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Without a listener the tap is ignored instead of throwing a NullPointerException.
               if(mOnItemListener!=null){
                   mOnItemListener.delete(bean);
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;
        @BindView(R.id.id_tv_last_time)
        TextView idTvLastTime;
        @BindView(R.id.id_img_delete)
        ImageView idImgDelete;
        @BindView(R.id.id_ll)
        LinearLayout idLl;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the @BindView fields from this row's view, so they are ready before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
