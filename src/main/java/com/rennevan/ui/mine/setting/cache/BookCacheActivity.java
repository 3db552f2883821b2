/*
 * Lists the cached books, shows each book's cache size, and lets the user remove one book's cache
 * or all of them. mAllBooks is handed to BookCacheAdapter by reference, so the list shows each
 * change made to it here once notifyDataSetChanged is called. initLoad reads the cache records,
 * prunes any book whose size is zero, and switches the loading layout between content and empty. A
 * single removal goes through delete, which resets chapter flags and shelf state via
 * resetCacheState and then reloads. Clearing everything runs the same steps for each stored book
 * on an IO thread and updates the view on the main thread.
 */
package com.rennevan.ui.mine.setting.cache;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookDownloadHelper;
import com.rennevan.module.book.db.helper.CacheBookHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.StatusBarUtils;
import com.rennevan.utils.dialog.TipMDDialog;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.statistic.StatisticUtil;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍缓存
 */
public class BookCacheActivity extends BaseMvpActivity {
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;

    /**
     * Created in initView and used by initListener, so initView has to run before initListener or
     * this is still null.
     */
    BookCacheAdapter adapter;
    /**
     * Serves as the adapter's backing list. It is only cleared and refilled, never reassigned, so
     * the adapter always reads this same object.
     */
    List<CacheBookBean> mAllBooks = new ArrayList<>();

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen calls the database helpers directly.
        return null;
    }

    @Override
    public int initLayoutResID() {
        return R.layout.activity_mine_cache;
    }

    @Override
    public void initData() {
        hideStatusBar();
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        idTvTitle.setText("书籍缓存管理");
        idTvRight.setText("清空");
        idTvRight.setVisibility(View.VISIBLE);

        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BookCacheAdapter(context, mAllBooks);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BookCacheAdapter.OnItemClickListener() {
            @Override
            public void OnClear(CacheBookBean bean) {
                // With refresh set to true, delete reloads the list from the database after the
                // removal succeeds.
                delete(bean, true);
            }
        });

        //清空
        idTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing to clear, no confirmation dialog is shown.
                if (mAllBooks.isEmpty()) return;

                TipMDDialog dialog = TipMDDialog.newInstance("", "确定要清空所有书籍缓存吗？", "取消", "确定");
                dialog.setOnClickListener(new TipMDDialog.OnClickListener() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        dialog.dismiss();
                        // The loading view is shown before the work is handed to the IO thread
                        // below, and it stays up until onNext or onError replaces it.
                        idLlLoading.showLoading();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // Works from the database records rather than mAllBooks, so every
                                // stored cache record is processed, not only the rows on screen.
                                List<CacheBookBean> cacheBookBeanList = CacheBookHelper.getsInstance().findAllBooks();

                                // For each book, the cache folder, the download task record and
                                // the cache record are removed in that order, then its marks are
                                // reset as a single delete does.
                                for (CacheBookBean bean : cacheBookBeanList) {
                                    //删除缓存文件
                                    FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.getNovelId());
                                    //删除下载任务存储记录
                                    BookDownloadHelper.getsInstance().removeDownloadTask(bean.getNovelId());
                                    //删除existCache
                                    CacheBookHelper.getsInstance().removeBookCache(bean.getNovelId());
                                    //清除章节缓存标记和书架下载状态
                                    resetCacheState(bean.getNovelId());
                                }

                                // A single success message is emitted. An exception thrown in the
                                // loop goes to onError through Observable.create, and any books
                                // handled before it stay removed.
                                emitter.onNext("删除成功");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {
                                        MyToastUtil.show(s);
                                        // Every record was removed, so the shared list is emptied
                                        // to match, and the empty branch below is the one taken.
                                        mAllBooks.clear();
                                        adapter.notifyDataSetChanged();
                                        // The null check skips the view updates when the layout
                                        // field is no longer set by the time the result arrives.
                                        if(idLlLoading!=null) {
                                            if (mAllBooks != null && !mAllBooks.isEmpty()) {
                                                idLlLoading.showContent();
                                            } else {
                                                idLlLoading.showEmpty("");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MyToastUtil.show("删除失败");
                                        if (idLlLoading != null) {
                                            // After a failure, initLoad rebuilds the list from
                                            // whatever cache records remain after the partial
                                            // clear.
                                            initLoad();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });

                // The tag names this dialog in the fragment manager.
                dialog.show(getSupportFragmentManager(), "BookCacheActivity");
            }
        });

    }

    @Override
    public void initLoad() {
        idLlLoading.showLoading();
        //页面统计
        StatisticUtil.statisticAppPage(StatisticUtil.HOME_MINE_CACHE);

        mAllBooks.clear();
        // Reads the cache records synchronously on the calling thread.
        List<CacheBookBean> cacheBookBeanList = CacheBookHelper.getsInstance().findAllBooks();
        mAllBooks.addAll(cacheBookBeanList);

        // Walks backwards so that remove(i) only shifts entries already checked. For example, with
        // three books where index 1 is empty, removing it moves the book at index 2 down to index
        // 1, which was already visited.
        for (int i = mAllBooks.size() - 1; i >= 0; i--) {
            CacheBookBean bean = mAllBooks.get(i);

            // A book whose cache size is zero counts as uncached: its folder and cache record are
            // deleted and it is dropped from the list, so a row with size 0 is never shown.
            if (BookManager.getBookSize(bean.getNovelId()) == 0) {
                //删除缓存文件
                FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.getNovelId());
                //删除existCache
                CacheBookHelper.getsInstance().removeBookCache(bean.getNovelId());
                mAllBooks.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        // Content is shown only when at least one book survived the pruning.
        if (mAllBooks != null && mAllBooks.size() > 0) {
            idLlLoading.showContent();
        } else {
            idLlLoading.showEmpty("");
        }

    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics library can track time on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Clears the book's chapter cache flags and resets its shelf state, once its files are gone.
     */
    final void resetCacheState(String novelId) {
        List<BookChapterBean> chapterBeanList = BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(novelId);
        // Only chapters currently flagged as cached are fetched, and the batch update is written
        // only when at least one was found.
        if (chapterBeanList != null && chapterBeanList.size() > 0) {
            for (int i = 0; i < chapterBeanList.size(); i++) {
                chapterBeanList.get(i).setIsCache(false);
            }
            BookChapterHelper.getsInstance().updateBookChapters(chapterBeanList);
        }

        CollBookBean collectionBean = CollBookHelper.getsInstance().findBookById(novelId);
        // The shelf state and the bus post are only touched when the book is on the shelf; a
        // cached book that is not on the shelf gets neither.
        if (collectionBean != null) {
            collectionBean.setBookState(0);

            CollBookHelper.getsInstance().updataBook(collectionBean);
            // Posts event code 28 with true on the bus after the shelf record has been saved.
            RxBus.$().post(28, true);
        }
    }

    /**
     * Removes one book's cache through removeBookInRx. On the success message it resets chapter
     * and shelf state and, when refresh is true, reloads the list via initLoad. On an error it
     * shows a failure toast and does not reload, so the row stays on screen.
     */
    final void delete(CacheBookBean bean, boolean refresh) {
        String novelId = bean.getNovelId();
        CacheBookHelper.getsInstance().removeBookInRx(bean).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                MyToastUtil.show(s);
                resetCacheState(novelId);

                if (refresh)
                    initLoad();
            }

            @Override
            public void onError(Throwable e) {
                MyToastUtil.show("删除失败");
            }

            @Override
            public void onComplete() {
                // Only logs here; resetting state and refreshing the list happen in onNext.
                Logger.e("BookCache=======>finally_delete" + System.currentTimeMillis());
            }
        });
    }
}
