/*
 * Screen that lists the books in the download queue and keeps the list current. initLoad fills the
 * list from every stored book, and initListener subscribes to RxBus event 17, whose list of books
 * replaces the rows. Both paths go through inQueue, which keeps only books in state 1 or 2. The
 * adapter shows state 1 with a percentage worked out from progress and needed count. It gives
 * state 2 a clear button that resets the book to state 0, saves it and posts RxBus 28, and the
 * subscription is disposed in onDestroy.
 */
package com.rennevan.ui.mine.down;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.glide.BookGlideLoadUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.widget.image.ShadowImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Download manager: the books being downloaded (bookState 1) or waiting (2), with their progress.
 * The list follows the download queue (RxBus 17); a waiting book can be taken out of the queue.
 */
public class BookDownloadActivity extends BaseMvpActivity {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    private DownloadAdapter adapter;
    private Disposable queueDisposable;

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; the screen reads the database and RxBus directly.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_book_download;
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText("下载管理");
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // initListener and initLoad both use the adapter, so they depend on initView having
        // created it first.
        adapter = new DownloadAdapter(context);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Each event carries a full list of books to filter, not a change, and the handler is
        // moved to the main thread because it updates the adapter.
        queueDisposable = RxBus.$().register(17)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CollBookBean>>() {
                    @Override
                    public void accept(List<CollBookBean> queue) throws Exception {
                        adapter.setDatas(inQueue(queue));
                    }
                });
    }

    @Override
    public void initLoad() {
        // Initial snapshot taken from the database; later changes arrive through the RxBus
        // subscription.
        adapter.setDatas(inQueue(CollBookHelper.getsInstance().findAllBooks()));
    }

    /**
     * Returns a new list, empty when the input is null, so setDatas never receives null. Example:
     * books in states 0, 1, 2 and 3 leave only the books in states 1 and 2, in their input order.
     */
    private static List<CollBookBean> inQueue(List<CollBookBean> books) {
        List<CollBookBean> list = new ArrayList<>();
        if (books != null) {
            for (CollBookBean book : books) {
                if (book.getBookState() == 1 || book.getBookState() == 2) {
                    list.add(book);
                }
            }
        }
        return list;
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    @Override
    public void onDestroy() {
        // Disposing here stops queue events from reaching the adapter after the activity is
        // destroyed.
        if (queueDisposable != null) {
            queueDisposable.dispose();
        }
        super.onDestroy();
    }

    /** Rows of the queue, drawn with the cache list's row layout. */
    static class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

        private final Context mContext;
        private final List<CollBookBean> datas = new ArrayList<>();

        DownloadAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Replaces rather than appends, because every call brings the whole queue.
         */
        void setDatas(List<CollBookBean> list) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the cache-list row layout; its cache-size text view shows the state.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_cache_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final CollBookBean book = datas.get(position);
            BookGlideLoadUtil.getInstance().glideLoad(mContext, book.getCover(), holder.idImgCover, book.getTitle(), book.getAuthor());
            holder.idTvName.setText(book.getTitle());
            if (book.getBookState() == 1) {
                // Example: progress 30 out of 120 gives 30*100/120 = 25%. Multiplying before
                // dividing stops integer division from rounding down to 0, and a need of 0 shows
                // 0% instead of dividing by zero.
                int need = book.getDownloadNeedDownNum();
                int percent = need > 0 ? book.getDownloadProgress() * 100 / need : 0;
                holder.idTvState.setText("下载中 " + percent + "%");
                // Visibility is set in both branches because a recycled row may have shown the
                // other state before; a book that is downloading gets no clear button.
                holder.idImgClear.setVisibility(View.GONE);
            } else {
                holder.idTvState.setText("等待下载");
                holder.idImgClear.setVisibility(View.VISIBLE);
                holder.idImgClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as cancelling a waiting book on the shelf.
                        book.setBookState(0);
                        CollBookHelper.getsInstance().updataBook(book);
                        RxBus.$().post(28, true);
                        // Removes the bean captured at bind time, then redraws everything so
                        // positions stay consistent.
                        datas.remove(book);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ShadowImageView idImgCover;
            final TextView idTvName;
            final TextView idTvState;
            final ImageView idImgClear;

            ViewHolder(View itemView) {
                super(itemView);
                idImgCover = itemView.findViewById(R.id.id_img_cover);
                idTvName = itemView.findViewById(R.id.id_tv_name);
                // The state text goes into the layout's cache-size view.
                idTvState = itemView.findViewById(R.id.id_tv_cache_size);
                idImgClear = itemView.findViewById(R.id.id_img_clear);
            }
        }
    }
}
