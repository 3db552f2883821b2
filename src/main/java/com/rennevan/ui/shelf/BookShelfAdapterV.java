/*
 * Shows shelf entries in a RecyclerView as book cards; an entry that carries no book is drawn as
 * an add slot that switches MainActivity to tab 1. onBindViewHolder first resets every toggled
 * view, then picks the cover, update, download and reading-progress displays from the entry's
 * CollBookBean. In selection mode (checkable), taps toggle each entry's select flag and report the
 * count through OnItemListener; otherwise taps and long presses are forwarded to it. Selection
 * lives in the entries' flags, and getSelectDatas rebuilds selectDatas from them; the first
 * loveNum positions get the top marker.
 */
package com.rennevan.ui.shelf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.bean.ShelfBookBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.widget.image.ShadowImageView;
import com.rennevan.widget.progress.CircleProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapterV extends RecyclerView.Adapter<BookShelfAdapterV.ViewHolder> {
    /**
     * Backing list; setData mutates this same object, so a list passed to the constructor or to
     * setDatas is changed in place.
     */
    private List<ShelfBookBean> datas;

    public List<ShelfBookBean> getDatas() {
        return datas;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so callers must trigger a
     * refresh themselves.
     */
    public void setDatas(List<ShelfBookBean> datas) {
        this.datas = datas;
    }

    Context mContext;
    OnItemListener mOnItemListener;
    /**
     * Count of leading positions that show the top marker; zero or less shows it nowhere.
     */
    private int loveNum;
    /**
     * Selection mode flag; the click listeners also read it at tap time, so a listener bound
     * earlier follows the current mode.
     */
    boolean checkable;

    /**
     * Selected books, kept in step with the entries' select flags; getSelectDatas rebuilds it from
     * those flags.
     */
    List<CollBookBean> selectDatas;

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public void setToppingNum(int loveNum) {
        this.loveNum = loveNum;
    }

    public BookShelfAdapterV(Context mContext, List<ShelfBookBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
        checkable = false;
        selectDatas = new ArrayList<>();
    }

    /**
     * Clears selectDatas and rebinds every item so each one redraws for the new mode;
     * onBindViewHolder clears the entries' select flags when it binds in normal mode.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        selectDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies list into the existing datas object rather than keeping list, so later changes to
     * list do not reach the adapter.
     */
    public void setData(List<ShelfBookBean> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces each shelf entry's book with the incoming book that has the same _id. Books with a
     * null id and entries without a book are skipped, and an id absent from the shelf changes
     * nothing. Every incoming book is checked against every entry before one full refresh.
     */
    public void setDataItemChanged(List<CollBookBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (ShelfBookBean bean : datas) {
                if (list.get(i).get_id() != null && bean.getCollBookBean() != null && list.get(i).get_id().equals(bean.getCollBookBean().get_id())) {
                    bean.setCollBookBean(list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the position drives the refresh; the book goes along as a payload, and since no
     * payload-aware bind is overridden here, the item is rebound in full from datas.
     */
    public void setDataItemChanged(int position, CollBookBean collBookBean){
        notifyItemChanged(position, collBookBean);
    }

    /**
     * Finds the entries whose book id equals bean's id, replaces their book and refreshes only
     * those positions; entries without a book are skipped.
     */
    public void setDataItem(CollBookBean bean) {//只修改一本书
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getCollBookBean() != null) {
                if (datas.get(i).getCollBookBean().get_id().equals(bean.get_id())) {
                    datas.get(i).setCollBookBean(bean);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // still passed so the layout params are resolved.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_shelf_item_v, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ShelfBookBean bean = datas.get(position);
        // Holders are reused, so every view that a branch below may show is hidden first; the
        // cover goes INVISIBLE rather than GONE, so it keeps its space.
        holder.idRlContent.setVisibility(View.GONE);
        holder.idTvUpdate.setVisibility(View.GONE);
        holder.idTvAdd.setVisibility(View.GONE);
        holder.idImgSelect.setVisibility(View.GONE);
        holder.idImgTop.setVisibility(View.GONE);
        holder.idImgUpdate.setVisibility(View.GONE);
        holder.idRlProgress.setVisibility(View.GONE);
        holder.idImgCover.setVisibility(View.INVISIBLE);
        holder.idImgAdd.setVisibility(View.GONE);
        holder.idRlFilm.setVisibility(View.GONE);
        // An entry without a book is the add slot, and it shows only the add icon and label, and
        // only outside selection mode.
        if (bean.getCollBookBean() == null) {
            if (!checkable) {
                holder.idTvAdd.setVisibility(View.VISIBLE);
                holder.idImgAdd.setVisibility(View.VISIBLE);
                holder.idRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkable) {
                            // MainActivity.instance is a static reference and must be non-null
                            // when the slot is tapped.
                            MainActivity.instance.setTabSelection(1);

                        }
                    }
                });
                holder.idRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the slot does nothing on it.
                        return true;
                    }
                });
            } else {
                // In selection mode the add slot gets no handlers, which also drops any handlers
                // left from the holder's previous item.
                holder.idRl.setOnClickListener(null);
                holder.idRl.setOnLongClickListener(null);
            }

        } else {
            final CollBookBean collBookBean = bean.getCollBookBean();
            holder.idRlContent.setVisibility(View.VISIBLE);
            holder.idImgCover.setVisibility(View.VISIBLE);
            holder.idRlFilm.setVisibility(View.VISIBLE);

            // Download overlay by book state: state 2 shows the cancel label at 0, state 3 the
            // done label at 100, and state 1 live progress; any other state hides the overlay.
            if (collBookBean.getBookState() == 2) {
                holder.idTvProcess.setText("取消");
                holder.idCpvProcess.setProgress(0);
            } else if (collBookBean.getBookState() == 3) {
                holder.idTvProcess.setText("完成");
                holder.idCpvProcess.setProgress(100);
            } else if (collBookBean.getBookState() == 1) {
                // Float division avoids integer truncation: 3 of 8 gives 37.5, so the circle gets
                // 37 and the text reads 37.50%.
                float rate = (float) collBookBean.getDownloadProgress() / collBookBean.getDownloadNeedDownNum() * 100;
                holder.idCpvProcess.setProgress((int) rate);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String p2 = decimalFormat.format(rate);
                p2 += "%";
                holder.idTvProcess.setText(p2);
            } else {
                holder.idRlFilm.setVisibility(View.GONE);
            }



            // The marker goes by position only: with loveNum 2, positions 0 and 1 show it,
            // whatever books they hold.
            if (loveNum > 0 && position < loveNum) {
                holder.idImgTop.setVisibility(View.VISIBLE);
            }
            if (collBookBean.isLocal()) {
                holder.idImgCover.setImageResource(R.drawable.icon_book_local);
                // Clearing the tag makes the next remote book bound to this holder load its cover,
                // whatever URL was shown here before.
                holder.idImgCover.setTag(null);
                holder.idTvLastRead.setText(collBookBean.getLastChapter());
            } else {
                if (collBookBean.isUpdate()) {
                    holder.idImgUpdate.setVisibility(View.VISIBLE);
                }
                holder.idTvUpdate.setVisibility(View.VISIBLE);
                // The tag records the cover URL last loaded into this view, so rebinding the same
                // book skips another load.
                if (!collBookBean.getCover().equals(holder.idImgCover.getTag())) {
                    BookGlideLoadUtil.getInstance().glideLoad(
                            mContext,
                            collBookBean.getCover(),
                            holder.idImgCover,
                            collBookBean.getTitle(),
                            collBookBean.getAuthor());
                    holder.idImgCover.setTag(collBookBean.getCover());
                }
                // An empty last-read value shows the start-reading label; otherwise the prefix
                // label is followed by the chapter read.
                String lastRead = MyValidator.isEmpty(collBookBean.getLastRead()) ? "开始阅读" : "上次阅读至 - " + collBookBean.getLastRead();
                holder.idTvLastRead.setText(lastRead);
                if (!MyValidator.isEmpty(collBookBean.getUpdateTime()) && !MyValidator.isEmpty(collBookBean.getLastChapter())) {
                    // updateTime is held as a numeric string and parsed to long. It is shown only
                    // when both it and the last chapter are non-empty, joined by a middle dot.
                    String updateTime = MyDateUtil.getNovelUpdateTime(Long.parseLong(collBookBean.getUpdateTime())) + "·" + collBookBean.getLastChapter();
                    holder.idTvUpdate.setText(updateTime);
                } else {
                    holder.idTvUpdate.setText("");

                }
            }
            holder.idTvName.setText(collBookBean.getTitle());

            // Removing the book first and re-adding it only if it is selected keeps it in
            // selectDatas at most once across repeated binds.
            selectDatas.remove(collBookBean);
            if (checkable) {
                holder.idRlProgress.setVisibility(View.GONE);
                holder.idImgSelect.setVisibility(View.VISIBLE);
                if (bean.isSelect()) {
                    holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                    selectDatas.add(collBookBean);
                } else {
                    holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                }
            } else {
                holder.idImgSelect.setVisibility(View.GONE);
                holder.idRlProgress.setVisibility(View.VISIBLE);
                String progressTxt = "";
                int progress = 0;
                int lastIndex = collBookBean.getLastReadIndex();
                int all = collBookBean.getChaptersCount();
                // A value of 0 for either number counts as unread, which also keeps the division
                // below from dividing by zero.
                if (lastIndex == 0 || all == 0) {
                    progressTxt = "未读";
                    progress = 0;
                } else {

                    // An index of all - 1 counts as finished; for example, 99 of 100 shows 100 and
                    // the finished label.
                    if (lastIndex == all - 1) {
                        progress = 100;
                        progressTxt = "读完";
                    } else {
                        // Integer percent: 45 of 100 gives 45 and shows 45%. Below 10 the text
                        // switches to two decimals from a float division, so 3 of 70 gives 4 for
                        // the circle and 4.29% for the text.
                        progress = lastIndex * 100 / all;
                        if (progress >= 100) {
                            progressTxt = "读完";
                        } else if (progress >= 10) {
                            progressTxt = progress + "%";
                        } else {
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String p2 = decimalFormat.format((float) lastIndex / all * 100);
                            p2 += "%";
                            progressTxt = p2;
                        }
                    }
                }
                holder.idProgress.setProgress(progress);
                holder.idTvProgress.setText(progressTxt);
                // Normal mode drops any select flag left over from an earlier selection session.
                bean.setSelect(false);
            }
            if (!checkable) {
                holder.idRl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The listener must be set before a long press, because it is called
                        // without a null check; the position passed is the one from bind time.
                        mOnItemListener.OnItemLongClick(collBookBean, position);
                        bean.setSelect(true);
                        holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                        selectDatas.add(collBookBean);
                        // getSelectDatas rebuilds selectDatas from the flags, so it replaces the
                        // add just above and the count reflects every flagged entry.
                        mOnItemListener.checkBook(getSelectDatas().size());
                        return true;
                    }
                });
            } else {
                holder.idRl.setOnLongClickListener(null);
            }
            holder.idRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mode is read at tap time, so one listener serves both modes. In
                    // selection mode a tap toggles the flag, the icon and selectDatas together,
                    // then reports the new count.
                    if (checkable) {
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                            holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_off));
                            selectDatas.remove(collBookBean);
                        } else {
                            bean.setSelect(true);
                            holder.idImgSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_checked_md_on));
                            selectDatas.add(collBookBean);
                        }
                        mOnItemListener.checkBook(getSelectDatas().size());
                    } else {
                        mOnItemListener.OnItemClick(collBookBean);
                    }
                }
            });
            holder.idRlFilm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling the download passes the bind-time position along with the book.
                    mOnItemListener.cancelDownTask(position, collBookBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns a new list on each call, in shelf order, holding every flagged entry's book, and
     * resets selectDatas to the same contents.
     */
    public List<CollBookBean> getSelectDatas() {
        List<CollBookBean> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelect()) {
                list.add(datas.get(i).getCollBookBean());
            }
        }
        selectDatas.clear();
        selectDatas.addAll(list);
        return list;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }

    /**
     * Callbacks for the host: plain taps in normal mode, long presses that start selection, the
     * selected count after each change, and taps that cancel a download.
     */
    public interface OnItemListener {
        void OnItemClick(CollBookBean collBookBean);

        void OnItemLongClick(CollBookBean collBookBean, int position);

        void checkBook(int count);

        void cancelDownTask(int position, CollBookBean collBookBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ShadowImageView idImgCover;
        @BindView(R.id.id_img_add)
        ImageView idImgAdd;
        @BindView(R.id.id_img_top)
        ImageView idImgTop;
        @BindView(R.id.id_rl_progress)
        RelativeLayout idRlProgress;
        @BindView(R.id.id_progress_c)
        CircleProgressView idProgress;
        @BindView(R.id.id_tv_progress)
        TextView idTvProgress;
        @BindView(R.id.id_img_select)
        ImageView idImgSelect;
        @BindView(R.id.id_tv_name)
        TextView idTvName;
        @BindView(R.id.id_img_update)
        ImageView idImgUpdate;
        @BindView(R.id.id_tv_last_read)
        TextView idTvLastRead;
        @BindView(R.id.id_tv_update)
        TextView idTvUpdate;
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.id_rl_content)
        RelativeLayout idRlContent;
        @BindView(R.id.id_tv_add)
        TextView idTvAdd;
        @BindView(R.id.id_rl_film)
        RelativeLayout idRlFilm;
        @BindView(R.id.id_tv_process)
        TextView idTvProcess;
        @BindView(R.id.id_cpv_process)
        CircleProgressView idCpvProcess;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class; a
            // missing or mistyped view makes this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
