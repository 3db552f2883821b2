/*
 * A bottom dialog where the user picks how many chapters after the reading position to cache, then
 * marks the book as queued and posts an event on RxBusBook. Three panels (picker, in progress,
 * complete) share one spot, and resetLl hides all of them before exactly one is shown again. While
 * the dialog is started, a subscription on RxBus code 17 receives lists of books and redraws the
 * panel from the matching book's state. onCreate must set the content and bind views before
 * initData and initListener run, because both touch the bound views.
 */
package com.rennevan.module.book.ui.read.dialog.cache;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.dialog.DialogUtil;
import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

public class BookCacheDialog extends Dialog {
    /**
     * Passed to every PatchProxy.proxy call below; whenever that call reports the invocation as
     * supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    @BindView(R.id.id_sb_chapter)
    IndicatorSeekBar idSbChapter;
    @BindView(R.id.id_ll_download_normal)
    LinearLayout idLlDownloadNormal;
    @BindView(R.id.id_tv_reduce)
    TextView idTvReduce;
    @BindView(R.id.id_tv_add)
    TextView idTvAdd;
    @BindView(R.id.id_tv_download_progress)
    TextView idTvDownloadProgress;
    @BindView(R.id.id_ll_download_in)
    LinearLayout idLlDownloadIn;
    @BindView(R.id.id_ll_download_complete)
    LinearLayout idLlDownloadComplete;
    @BindView(R.id.id_v_mask)
    View idVMask;

    /**
     * Chapter count the user has picked; the buttons keep it within 0..chapterSize, and a drag
     * only copies it in when the drag ends.
     */
    int downSize;
    /**
     * Chapters from currentPos to the end of bookChapters, used as the seek bar maximum.
     */
    int chapterSize;
    List<BookChapterBean> bookChapters;
    int currentPos;
    CollBookBean mCollBook;
    /**
     * When true, the in-progress panel is shown at open whatever state is stored for the book.
     */
    private boolean download;
    private Consumer<List<CollBookBean>> mStateConsumer;
    private Disposable mStateDisposable;

    /**
     * Only stores the arguments; the views do not exist until onCreate binds them.
     */
    public BookCacheDialog(Context context, int currentPos, CollBookBean mCollBook, boolean download) {
        super(context, R.style.MyButtomDialog2);
        this.mContext = context;
        this.currentPos = currentPos;
        this.mCollBook = mCollBook;
        this.download = download;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 816, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_download);
        ButterKnife.bind(this);

        initData();
        initListener();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window is adjusted after the content is set so the dialog sits at the bottom, full
        // width and only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @SuppressLint("CheckResult")
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        downSize = 0;
        // The chapter list from BookUtils wins; the book's own list is used only when that one is
        // null or empty.
        List<BookChapterBean> dir = BookUtils.getInstance().getDir();
        if (dir == null || dir.isEmpty()) {
            bookChapters = mCollBook.getBookChaptersList();
        } else {
            bookChapters = dir;
        }
        // Example: 120 chapters with currentPos 30 gives chapterSize 90, so at most 90 chapters
        // can be picked.
        chapterSize = bookChapters.size() - currentPos;
        idSbChapter.setMax(chapterSize);
        idSbChapter.setProgress(downSize);

        // The panels are hidden first so that only the one chosen below is visible.
        resetLl();
        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
        // States 1 and 2 both count as a download already under way, so the picker is not offered.
        if (download || (collBookBean.getBookState() == 1 || collBookBean.getBookState() == 2)) {
            idLlDownloadIn.setVisibility(View.VISIBLE);
        } else {
            idLlDownloadNormal.setVisibility(View.VISIBLE);
        }
        DialogUtil.topFilletDialogNight(idVMask);
        // For each book in the list whose id matches this book, all panels are hidden and the one
        // for its state is shown; any state other than 1, 2 or 3 leaves every panel hidden.
        // Example for state 1: progress 5 out of 20 to download gives 0.25 * 100, shown as
        // "25.00%".
        mStateConsumer = new Consumer<List<CollBookBean>>() {
            @Override
            public void accept(List<CollBookBean> bookBeans) throws Exception {
                if (PatchProxy.proxy(new Object[]{bookBeans}, this, changeQuickRedirect, false, 820, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                for (CollBookBean collBookBean : bookBeans) {
                    if (collBookBean.get_id().equals(mCollBook.get_id())) {
                        getContext();
                        resetLl();
                        if (collBookBean.getBookState() == 3) {
                            idLlDownloadComplete.setVisibility(View.VISIBLE);
                        } else if (collBookBean.getBookState() == 1) {
                            String format = new DecimalFormat("0.00").format(((float) collBookBean.getDownloadProgress() / collBookBean.getDownloadNeedDownNum()) * 100.0f) + "%";
                            idLlDownloadIn.setVisibility(View.VISIBLE);
                            idTvDownloadProgress.setText("已下载.." + format);
                        } else if (collBookBean.getBookState() == 2) {
                            idLlDownloadIn.setVisibility(View.VISIBLE);
                            idTvDownloadProgress.setText("排队等待下载中...");
                        }
                    }
                }
            }
        };
        // Kept so onStop can dispose it and onStart can tell whether to subscribe again.
        mStateDisposable = subscribeState();
    }

    /**
     * Subscribes on the io scheduler but delivers on the main thread, which the consumer needs
     * because it changes views.
     */
    private Disposable subscribeState() {
        return RxBus.$().register(17).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mStateConsumer);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a disposed subscription is replaced, so the first start, which follows the
        // subscription made in initData, does not add a second live one.
        if (mStateDisposable != null && mStateDisposable.isDisposed()) {
            mStateDisposable = subscribeState();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops state updates from reaching the views while the dialog is not shown.
        if (mStateDisposable != null) {
            mStateDisposable.dispose();
        }
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Steps down by 10 with a floor of 0; example: downSize 7 becomes 0, not -3.
        idTvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 821, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (downSize - 10 >= 0) {
                    downSize -= 10;
                } else {
                    downSize = 0;
                }
                idSbChapter.setProgress(downSize);
            }
        });
        // Only the end of a drag updates downSize; moves during the drag are ignored.
        idSbChapter.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 822, new Class[]{IndicatorSeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                downSize = seekBar.getProgress();
            }
        });
        // Steps up by 10 with a cap of chapterSize; example: chapterSize 95 and downSize 90 give
        // 95, not 100.
        idTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 823, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (downSize + 10 <= chapterSize) {
                    downSize += 10;
                } else {
                    downSize = chapterSize;
                }
                idSbChapter.setProgress(downSize);
            }
        });
        idLlDownloadNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 824, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The book is re-read and saved as on the shelf before any check, so even a click
                // turned away below leaves it shelved.
                CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(mCollBook.get_id());
                collBookBean.setIsShelf(true);
                CollBookHelper.getsInstance().updataBook(collBookBean);
                if (collBookBean.getBookState() == 1 || collBookBean.getBookState() == 2) {
                    MyToastUtil.show("已在下载队列中...");
                    return;
                }
                // currentPos equal to the list size means no chapter follows it (the reader's
                // position counts the cover first). Checked before the zero count, which is all
                // the picker allows there.
                if (currentPos == bookChapters.size()) {
                    MyToastUtil.show("当前已是最后一章");
                    return;
                }
                // Nothing was picked, so the click does nothing and shows no message.
                if (downSize == 0) {
                    return;
                }
                Logger.e("BookRead=============>" + 1 + "\t" + downSize + "\t" + currentPos);
                // The range to download runs from currentPos to currentPos + downSize with
                // progress reset to 0; example: currentPos 30 and downSize 20 store a last chapter
                // of 50.
                mCollBook.setDownloadNeedDownNum(downSize);
                mCollBook.setDownloadCurrentChapter(currentPos);
                mCollBook.setDownloadProgress(0);
                mCollBook.setDownloalLastChapter(currentPos + downSize);
                mCollBook.setBookState(2);// 1 正在下载、 2已点击下载 3完成
                CollBookHelper.getsInstance().updataBook(mCollBook);
                // The record is saved before this event is posted, so whatever handles it can read
                // the queued state.
                RxBusBook.getInstance().post(true);
                resetLl();
                idLlDownloadIn.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the complete panel returns to the picker so another range can be chosen.
        idLlDownloadComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 825, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                resetLl();
                idLlDownloadNormal.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides all three panels; every caller then makes at most one of them visible.
     */
    final void resetLl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        idLlDownloadNormal.setVisibility(View.GONE);
        idLlDownloadIn.setVisibility(View.GONE);
        idLlDownloadComplete.setVisibility(View.GONE);
    }
}
