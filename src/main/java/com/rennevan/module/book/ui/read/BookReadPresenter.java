/*
 * Runs the book reading screen's side work: opening the directory and source-switch drawers,
 * fetching chapter catalogues, downloading chapter text, and the shelf and voice timers. init must
 * run first, because it stores the view, page loader, fragment manager and seek bar that every
 * other method uses. Chapter text is fetched one chapter at a time: getContent scrapes the head of
 * a list, then removes it and recurses. If the current chapter comes back empty, getResourceList
 * and getNovelChapter walk the book's other sources in order, using sourceIndex as the cursor.
 * Chapter status is shared through the activity's static instance map, with keys of the form
 * bookId_siteId_chapterId.
 */
package com.rennevan.module.book.ui.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.ui.directory.ReadDirectoryFragment;
import com.rennevan.module.book.ui.read.dialog.cache.BookCacheDialog;
import com.rennevan.module.book.ui.read.dialog.share.BookShareDialog;
import com.rennevan.module.book.ui.read.res.ReadResourceFragment;
import com.rennevan.module.book.ui.read.res.SourceBean;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.bean.ChapterResultBean;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.ClipboarHelper;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.dialog.LoaddingDialog;
import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.converter.JsonConvert;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.warkiz.widget.IndicatorSeekBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BookReadPresenter extends BasePresenter<BookReadView> {

    PageLoader mPageLoader;
    BookReadView mView;

    /**
     * Catalogue from the latest full fetch, by loadChapters or getNovelChapter. addNovel and
     * addNovelToFinish save this list as the book's chapters, so it is empty until one of those
     * fetches succeeds.
     */
    List<BookChapterBean> newbookChapterList;
    CollBookBean mCollBook;
    String bookId;
    String siteId;
    String share_url;
    /**
     * Id of the chapter treated as being read now. getContent compares each downloaded chapter
     * against it to decide whether to update the view or just move on to the next chapter.
     */
    String curChapterId;
    private ReadDirectoryFragment directoryFragment;
    private ReadResourceFragment resourceFragment;
    //是否有目录
    private boolean isDirReady;
    private FragmentManager fm;
    private IndicatorSeekBar idSeekbar;
    private Context mContext;

    /**
     * Ten-minute countdown that offers to add the book to the shelf. It is non-null only while a
     * countdown is pending or has finished without being stopped.
     */
    private CountDownTimer mTimer;

    /**
     * Must be called before any other method. setDirSeekBar, the fragments and the dialogs all
     * depend on the references stored here.
     */
    public void init(Context mContext,
                     BookReadView mView,
                     PageLoader pageLoader,
                     FragmentManager fm,
                     CollBookBean mCollBook,
                     IndicatorSeekBar idSeekbar) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
        this.mPageLoader = pageLoader;
        this.mCollBook = mCollBook;
        this.idSeekbar = idSeekbar;
        // siteId is later overwritten by source switches and by the automatic fallback. bookId
        // stays fixed for the life of the presenter.
        siteId = mCollBook.getSiteId();
        bookId = mCollBook.get_id();
        newbookChapterList = new ArrayList<>();
        // The share link is built once, so it always points at the book given to init.
        share_url = AppHelper.getInstance().getShareBookDetailUrl("book", bookId);
        loaddingDialog = new LoaddingDialog();
        // A local book already has its chapter list, so the directory seek bar can be used at
        // once. An online book keeps it disabled until a catalogue request succeeds.
        if (mCollBook.isLocal()) {
            setDirSeekBar(true);
        } else {
            setDirSeekBar(false);
        }
        // The config refresh is requested early because getContent needs per-site parsing rules
        // from ConfigManager. Without them it treats every chapter as failed.
        ConfigManager.getInstance().requestConfigVersion();
        setReadCount(bookId);
        // The shelf prompt timer runs only for books not yet on the shelf.
        if (!mCollBook.getIsShelf()) {
            startShelfTimer();
        }
    }

    /**
     * Either fragment may still be null if its drawer has never been opened. Those are skipped,
     * and a fragment created later is not switched here.
     */
    public void setFragmentNightMode() {
        if (directoryFragment != null) {
            directoryFragment.setNightMode();
        }
        if (resourceFragment != null) {
            resourceFragment.setNightMode();
        }
    }

    /**
     * 打开目录
     * @param layoutLdrawer
     * @param pos
     * @param isLocal
     */
    public void openDirectory(int layoutLdrawer, int pos, boolean isLocal) {
        // The fragment is created and added only once. Later calls just move its selection, so the
        // listener is never attached twice.
        if (directoryFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            directoryFragment = ReadDirectoryFragment
                    .newInstance(bookId, pos,
                            BookReadActivity.instance.notchHeight, isLocal);
            // The listener is attached before the transaction commits, so a click cannot reach a
            // fragment that has no handler.
            initDirectoryListener(directoryFragment);
            transaction.add(layoutLdrawer, directoryFragment);
            transaction.commit();
        } else {
            // Only the highlighted position changes here. The book id and notch height passed at
            // creation are kept.
            directoryFragment.setPos(pos);
        }
    }

    private void initDirectoryListener(ReadDirectoryFragment directoryFragment) {
        if (directoryFragment == null) return;
        // A directory click closes the menu and jumps the page loader to the chosen index. That
        // index is assumed to match the page loader's chapter list.
        directoryFragment.setOnClickListener(new ReadDirectoryFragment.OnClickListener() {
            @Override
            public void onDirectoryClick(int pos) {
                //关闭菜单
                mView.toggleMenu(true);
                //跳转到选择的章节
                mPageLoader.skipToChapter(pos);
            }
        });
    }

    public void openResource(int layoutLdrawer, boolean isLocal) {
        // Same lazy pattern as openDirectory. The first call passes the current chapter id and
        // name into newInstance, and later calls push them through refresh.
        if (resourceFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            resourceFragment = ReadResourceFragment
                    .newInstance(isLocal, BookReadActivity.instance.notchHeight,
                            mPageLoader.getCurrentChapterId(), mPageLoader.getCurrentChapterName());
            initResourceListener();
            transaction.add(layoutLdrawer, resourceFragment);
            transaction.commit();
        } else {
            resourceFragment.refresh(mPageLoader.getCurrentChapterId(),
                    mPageLoader.getCurrentChapterName());
        }
    }

    /**
     * 切换源
     */
    private void initResourceListener() {
        // Called only from openResource, right after resourceFragment is assigned. It relies on
        // that field being non-null.
        resourceFragment.setOnClickListener(new ReadResourceFragment.OnClickListener() {
            @Override
            public void onResourceClick(boolean isLocal, String newSiteId, CollBookBean collBook) {
                // Marking the source as chosen by the user stops getContent from starting the
                // automatic fallback through getResourceList when this source returns empty text.
                isCheck = true;
                //关闭菜单
                mView.toggleMenu(true);
                //切换到选择的源
                siteId = newSiteId;
                //从数据库取出书籍并设置新源
                CollBookBean localCollBook = CollBookHelper.getsInstance().findBookById(collBook.get_id());
                // The book is reloaded from the database by id, so the new siteId is applied to
                // the stored copy, not to the object passed in by the fragment.
                localCollBook.setSiteId(siteId);
                //刷新书籍
                mPageLoader.refreshBookBean(localCollBook);
                //刷新目录
                // The new source's chapters come with the picked book: the stored copy is only saved after this call.
                mPageLoader.setChapterList(collBook.getBookChapters(), convertTxtChapter(collBook.getBookChapters()));
                //刷新当前页内容
                mPageLoader.skipToChapter(mPageLoader.getChapterPos());
                //清空章节状态
                BookReadActivity.instance.map = new HashMap<>();
                //同步数据库时刷新一下缓存
                localCollBook.setBookChaptersStatus(new Gson().toJson(BookReadActivity.instance.map));
                // The saved status becomes the JSON of an empty map, so no chapter of the old
                // source is shown as downloaded after the switch.
                CollBookHelper.getsInstance().updataBook(localCollBook);
            }
        });
    }

    /**
     * 加载页面内容
     * @param toc
     * @param mCollBook
     */
    public void loadContent(List<TxtChapter> toc, CollBookBean mCollBook) {
        // Sorts the visible chapters into those already cached and those to download. For example,
        // with toc [C1 cached, C2 not cached, C3 not cached], C1 is marked in the status map and
        // C2 and C3 are handed to getContent in that order.
        int count = 0;
        // Steps the fallback cursor back by one, never below 0. getNovelChapter leaves it one past
        // the source it loaded, so the next getResourceList would retry that same source.
        if (sourceIndex > 0) {
            sourceIndex--;
        }
        // The chapters are copied, because getContent removes entries from the list it gets and
        // the caller's toc must stay intact.
        List<TxtChapter> temp = new ArrayList<>();
        temp.clear();
        temp.addAll(toc);
        count = temp.size();
        List<TxtChapter> chapterList = new ArrayList<>();
        chapterList.clear();
        for (int i = 0; i < count; i++) {
            TxtChapter chapter = temp.get(i);
            // The first entry of toc is taken as the current chapter, and getContent later
            // compares its downloads against this id.
            if (i == 0) {
                //取到当前章节id
                curChapterId = chapter.getChapterId();
            }

            //如果有缓存则不从网络下载
            if (i == 0 && chapter.isCover()) {
                // A cover in first place means there is no text to wait for, so loading is
                // reported finished at once.
                mView.finishChapters();
            } else if (chapter.getChapterId() != null
                    && !BookManager.isChapterCached(bookId, siteId, chapter.getChapterId())) {
                // Chapters with a null id are never added here or in the branch below, so they are
                // skipped without a download.
                chapterList.add(chapter);
            } else if (chapter.getChapterId() != null
                    && BookManager.isChapterCached(bookId, siteId, chapter.getChapterId())) {
                // The view is told loading is done only when the first, current chapter is already
                // cached. Later cached chapters just get their status updated.
                if (i == 0) {
                    mView.finishChapters();
                }
                Map<String, String> chapterStatus = BookReadActivity.instance.map;
                String object = chapterStatus.get(chapter.getBookId() + "_" + chapter.getSiteId() + "_" + chapter.getChapterId());
                // The first field of the status value is set to true and the second is kept. For
                // example, "false,true" becomes "true,true", and a missing key becomes
                // "true,false".
                if (object != null && !object.isEmpty()) {
                    String[] status = object.split(",");
                    chapterStatus.put(chapter.getBookId() + "_" + chapter.getSiteId() + "_" + chapter.getChapterId(), "true," + status[1]);
                } else {
                    chapterStatus.put(chapter.getBookId() + "_" + chapter.getSiteId() + "_" + chapter.getChapterId(), "true,false");
                }
                //刷新状态
                BookReadActivity.instance.map = chapterStatus;
            }
        }
        // When everything is cached or is a cover, no download chain is started.
        if (chapterList.isEmpty()) {
            return;
        }
        //异步加载
        getContent(chapterList, mCollBook);
    }

    /**
     * 是否已加入书架
     * @param collBookBean
     * @param pageLoader
     */
    public void isCollectedOpen(CollBookBean collBookBean, PageLoader pageLoader, String bookPath,
                                List<BookChapterBean> chapterList, BookRecordBean bookRecordBean, List<TxtChapter> toc) {
        // With no stored chapters, the book opens without a directory and the whole catalogue is
        // fetched. Once it arrives, the view gets it through bookChapters.
        if (chapterList == null || chapterList.isEmpty()) {
            setDirSeekBar(false);
            pageLoader.openBook(collBookBean, bookPath, bookRecordBean, toc);
            //异步获取目录
            loadChapters();
        } else {
            // A record past chapter 1 counts like a source chosen by the user. An empty chapter
            // then shows the empty state instead of switching sources automatically.
            if (bookRecordBean != null && bookRecordBean.getChapterPos() > 1) {
                isCheck = true;
            }
            // Stored chapters are enough to enable the directory seek bar.
            // loadChapters(chapterList) only adds the chapters published after the last one known.
            setDirSeekBar(true);
            collBookBean.setBookChapters(chapterList);
            pageLoader.openBook(collBookBean,
                    bookPath,
                    bookRecordBean,
                    toc);
            //异步加载更多章节目录
            loadChapters(chapterList);
        }
    }

    /**
     * 是否存在目录
     * @return
     */
    public boolean isDirReady() {
        // True only after setDirSeekBar(true), which happens for a local book, a stored chapter
        // list, or a catalogue response that contains a list.
        return isDirReady;
    }

    /**
     * 更多对话框
     * @param mActivity
     * @param mCollBook
     */
    public void showMoreDialog(Activity mActivity, CollBookBean mCollBook) {
        // 显示Dialog
        final BookShareDialog shareDialog = new BookShareDialog(mContext, mCollBook);
        // Both buttons dismiss the dialog first. The link option copies the fixed share_url, and
        // the other builds a web share for the chosen platform.
        shareDialog.setOnBtnClickListener(new BookShareDialog.OnBtnClickListener() {
            @Override
            public void link() {
                shareDialog.dismiss();
                ClipboarHelper.getInstance().copyShareLink(share_url);
                MyToastUtil.show("温馨提示：链接复制成功，请分享给您的小伙伴～");
            }

            @Override
            public void gotoShare(SHARE_MEDIA share_media) {
                shareDialog.dismiss();
                //跳转分享页面
                UMWeb web = new UMWeb(share_url);
                web.setTitle(mCollBook.getTitle());//标题
                web.setDescription(mCollBook.getShortIntro());//描述
                // A book without a cover falls back to the launcher icon as the share thumbnail.
                UMImage thumb = MyValidator.isEmpty(mCollBook.getCover()) ?
                        new UMImage(mActivity, R.mipmap.ic_launcher) :
                        new UMImage(mActivity, mCollBook.getCover());
                web.setThumb(thumb);  //缩略图
                new ShareAction(mActivity)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }
        });
        shareDialog.show();
    }

    /**
     * 详情
     */
    public void gotoDetial() {
        // The reader is closed before the detail screen starts, so going back from details does
        // not return to this reader instance.
        mView.finishActivity();
        Intent intent = new Intent(mContext, NovelDetailActivity.class);
        intent.putExtra("bookId", bookId);
        mContext.startActivity(intent);
    }

    /**
     * 选择目录对话框
     * @param from
     * @param book
     */
    public void showCacheDialog(int from, CollBookBean book, boolean ifFinish) {
        // The dialog is created fresh on each call, and its state is not kept in the presenter.
        new BookCacheDialog(mContext, from, book, ifFinish).show();
    }

    /**
     * Fetches the whole catalogue for the current bookId and siteId. The result replaces
     * newbookChapterList, which addNovel saves.
     */
    public void loadChapters() {
        // A TreeMap keeps the parameters in key order before OkGoUtil turns them into HTTP params.
        Map<String, String> params1 = new TreeMap<>();
        params1.put("bookId", bookId);
        params1.put("siteId", siteId);
        Observable<HttpResponse<ChapterBean>> observable = OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params1))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                })
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // If the response has no list, newbookChapterList keeps its old contents.
                        // The view is still refreshed with that list.
                        if (response.data.getList() != null) {
                            newbookChapterList.clear();
                            for (ChapterBean.ListBean listBean : response.data.getList()) {
                                BookChapterBean bookChapterBean = new BookChapterBean();
                                bookChapterBean.setBookId(String.valueOf(bookId));
                                bookChapterBean.setName(listBean.getName());
                                bookChapterBean.setSiteId(response.data.getSiteId());
                                // The catalogue entry's url field serves as the chapter id, and it
                                // is also the value that fills the placeholder below.
                                bookChapterBean.setChapterId(listBean.getUrl());
                                bookChapterBean.setSiteKey(response.data.getSiteId());
                                // The site's chapter URL template has its "[chapterid]"
                                // placeholder replaced. For example, a template ending in
                                // "/[chapterid].html" with url "123" becomes one ending in
                                // "/123.html".
                                bookChapterBean.setUrl(response.data.getChapter().replace("[chapterid]", listBean.getUrl()));
                                newbookChapterList.add(bookChapterBean);
                            }
                            setDirSeekBar(true);
                        }
                        // The view gets both forms of the list: the entities, and the page
                        // loader's chapters with a cover entry added at the front.
                        mView.bookChapters(newbookChapterList, convertTxtChapter(newbookChapterList));
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        OkGoUtil.exception(t, false);
                        MyToastUtil.show("目录加载失败");
                        // On failure the directory stays unusable until a later fetch succeeds.
                        setDirSeekBar(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载更多章节目录
     */
    private void loadChapters(List<BookChapterBean> chapterList) {
        // Fetches only what follows the last known chapter and appends it to the list passed in.
        // The caller must pass a non-empty list.
        Map<String, String> params1 = new TreeMap<>();
        params1.put("bookId", bookId);
        params1.put("siteId", siteId);
        // The id of the last stored chapter is sent as url, so the server can answer with the
        // chapters after it.
        params1.put("url", chapterList.get(chapterList.size() - 1).getChapterId());
        Observable<HttpResponse<ChapterBean>> observable = OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params1))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>() {
                })
                .adapt(new ObservableResponse<>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // New chapters are appended to the caller's list itself, not to
                        // newbookChapterList.
                        if (response.data.getList() != null) {
                            for (ChapterBean.ListBean listBean : response.data.getList()) {
                                BookChapterBean bookChapterBean = new BookChapterBean();
                                bookChapterBean.setBookId(String.valueOf(bookId));
                                bookChapterBean.setName(listBean.getName());
                                bookChapterBean.setSiteId(response.data.getSiteId());
                                bookChapterBean.setChapterId(listBean.getUrl());
                                bookChapterBean.setSiteKey(response.data.getSiteId());
                                bookChapterBean.setUrl(response.data.getChapter().replace("[chapterid]", listBean.getUrl()));
                                chapterList.add(bookChapterBean);
                            }
                        }
                        // The view is refreshed even when nothing was added, with the same list
                        // and its converted form.
                        mView.bookChapters(chapterList, convertTxtChapter(chapterList));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed incremental fetch is logged only. No toast is shown, and the
                        // directory stays enabled.
                        t.printStackTrace();
                        OkGoUtil.exception(t, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Saves the book with the chapters from the latest full catalogue fetch and a read index of 0.
     * The view is notified only when CollBookHelper reports the book as added.
     */
    public void addNovel(CollBookBean mCollBook) {
        mCollBook.setBookChapters(newbookChapterList);
        mCollBook.setChaptersCount(newbookChapterList.size());
        mCollBook.setLastReadIndex(0);
        if (CollBookHelper.getsInstance().addBookToShelf(mCollBook, true)) {
            mView.addNovel();
        }
    }

    /**
     * 此方法用于结束章节时
     * @param mCollBook
     */
    public void addNovelToFinish(CollBookBean mCollBook) {
        // The shelf limit of 100 books is checked only for books not on the shelf yet. A book
        // already shelved is saved again with no count check.
        if (mCollBook == null || !mCollBook.getIsShelf()) {
            if (CollBookHelper.getsInstance().findAllBooks().size() >= 100) {
                MyToastUtil.show("您书架里的书太多啦，已经放不下了哦~");
                return;
            }
        }
        // As in addNovel, the chapters come from newbookChapterList. Unlike addNovel, the chapter
        // count is not set and the view is not notified.
        mCollBook.setBookChapters(newbookChapterList);
        mCollBook.setLastReadIndex(0);
        CollBookHelper.getsInstance().addBookToShelf(mCollBook, true);
    }

    /**
     * Index of the next entry in sourceBeans to try. getNovelChapter raises it, getResourceList
     * reads it and resets it to 0 after a fresh fetch, and loadContent lowers it.
     */
    int sourceIndex = 0;
    /**
     * When true, an empty first chapter shows the empty state instead of starting the automatic
     * source fallback.
     */
    boolean isCheck = false;

    /**
     * Downloads only txtChapterList.get(0). The observer's onComplete removes that entry and calls
     * this method again, so chapters are fetched strictly one after another. The emitted codes
     * mean 1, failed or empty, and 2, current chapter loaded.
     */
    final void getContent(List<TxtChapter> txtChapterList, CollBookBean mCollBook) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Parsing rules are looked up by the site of the chapter being downloaded. With
                // none, the chapter counts as failed and no request is made.
                List<String> configInfos = ConfigManager.getInstance().getConfigInfoContent(txtChapterList.get(0).getSiteId());
                if (MyValidator.isEmpty(configInfos)) {
                    Logger.e(txtChapterList.get(0).getSiteId() + ", Regular is null");
                    e.onNext(1);
                    return;
                }
                try {
                    // The page is fetched synchronously on the io scheduler with a 20-second
                    // timeout. An IOException is turned into code 1, not into onError.
                    Document doc = Jsoup.connect(txtChapterList.get(0).getUrl())
                            .timeout(20000)
                            .get();
                    String content = ConfigManager.getInstance().doc2String(doc, configInfos, txtChapterList.get(0).getSiteId());
                    // The text is saved under this presenter's bookId and siteId, not the
                    // chapter's own site id. This matches the key BookManager.isChapterCached uses
                    // in loadContent.
                    BookSaveUtils.getInstance().saveChapterInfo(bookId, siteId, txtChapterList.get(0).getChapterId(), content);
                    BookResourceHelper.getsInstance().downloadUpdate(mCollBook.get_id(), siteId);
                    // A status of 0 is taken as usable text: only then is code 2 emitted for the
                    // current chapter.
                    int status = MyValidator.contentIsNull(content, 1);
                    //刷新状态
                    final String statusKey = txtChapterList.get(0).getBookId() + "_" + txtChapterList.get(0).getSiteId() + "_" + txtChapterList.get(0).getChapterId();
                    // The status map is changed on the main thread, where loadContent also reads
                    // and writes it. The entry is marked "true,false" whatever the content check
                    // gave.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> chapterStatus = BookReadActivity.instance.map;
                            chapterStatus.put(statusKey, "true,false");
                            BookReadActivity.instance.map = chapterStatus;
                        }
                    });
                    // Only the current chapter reports a result to the view. Any other chapter
                    // just completes, so the chain moves on without notifying the view.
                    if (txtChapterList.get(0).getChapterId().equals(curChapterId)) {
                        if (status == 0) {
                            e.onNext(2);
                            e.onComplete();
                        } else {
                            e.onNext(1);
                        }
                    } else {
                        e.onComplete();
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                    // Code 1 is emitted with no completion, so the observer's onNext decides
                    // whether the chain continues.
                    e.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer status) {
                        // Code 2 needs no advance here, because the emitter completes right after
                        // emitting it and onComplete removes the head.
                        switch (status) {
                            case 1:
                                // A failed first real chapter (sort 0, as set by
                                // convertTxtChapter) that is also current starts the source
                                // fallback. The chain stops there, and no later chapter in this
                                // list is fetched.
                                if (txtChapterList.get(0).getSort() == 0 && txtChapterList.get(0).getChapterId().equals(curChapterId)) {
                                    if (!isCheck) {
                                        getResourceList(bookId);
                                    } else {
                                        mView.chapterContentEmpty();
                                    }
                                } else {
                                    // Other failures call onComplete by hand, because after code 1
                                    // the emitter never completes on its own.
                                    if (!txtChapterList.get(0).getChapterId().equals(curChapterId)) {
                                        onComplete();
                                    } else {
                                        mView.chapterContentEmpty();
                                        onComplete();
                                    }
                                }
                                break;
                            case 2:
                                mView.finishChapters();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // curChapterId can still be null if no chapter has been made current, so
                        // it is checked before the comparison.
                        if (curChapterId != null && curChapterId.equals(txtChapterList.get(0).getChapterId())) {
                            mView.chapterContentEmpty();
                        }
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Removing the head is what moves the chain forward. The list is changed
                        // in place, so callers must not reuse it.
                        txtChapterList.remove(0);
                        if (!txtChapterList.isEmpty()) {
                            getContent(txtChapterList, mCollBook);
                        }
                    }
                });
    }

    /**
     * The shelf timer stops while the dialog is open, so it cannot fire again underneath it.
     */
    public void addShelfDialog(String msg, boolean ifFinish) {
        stopShelfTimer();
        TipDialog dialog = TipDialog.newInstance("加入书架", msg, "再看看", "加入书架");
        dialog.setOnClickListener(new TipDialog.OnClickListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                // When the dialog was shown on leaving, cancel still closes the reader. Otherwise
                // a new ten-minute countdown starts.
                if (ifFinish) {
                    mView.finishActivity();
                } else {
                    startShelfTimer();
                }

            }

            @Override
            public void ok() {
                // Choosing to add does not restart the timer, since the book is now being shelved.
                dialog.dismiss();
                //加入书架
                addNovelToFinish(mCollBook);
                if (ifFinish) {
                    mView.finishActivity();
                }
            }
        });

        dialog.show(fm, "BookReadActivity");
    }

    /**
     * The single button both dismisses the dialog and closes the reader, because the book cannot
     * be read.
     */
    public void bookErrorDialog() {
        OnlyTipDialog dialog = OnlyTipDialog.newInstance("书籍异常，我们在加紧处理，给您带来的不便请谅解～", "知道了");
        dialog.setOnOkClickListener(new OnlyTipDialog.OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                dialog.dismiss();
                mView.finishActivity();
            }
        });
        dialog.show(fm, "BookReadActivity");
    }

    public void startShelfTimer() {
        // The null check keeps one countdown at a time. After a countdown finishes, mTimer stays
        // set until stopShelfTimer runs, and addShelfDialog calls it first.
        if (mTimer == null) {
            // 10 * 60 * 1000 = 600000 ms, or ten minutes, ticking every second. Ticks do nothing,
            // and only onFinish acts.
            mTimer = new CountDownTimer(10 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The timer-driven prompt passes false, so declining keeps the reader open and
                    // starts a new countdown.
                    addShelfDialog("看了这么久，要不要把这本书加入书架追更新？", false);

                }
            };
            mTimer.start();
        }
    }

    public void stopShelfTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Clearing the field lets startShelfTimer build a new countdown later.
            mTimer = null;
        }
    }

    /**
     * Seconds left on the voice sleep timer, set by startVoiceThread and counted down by
     * voiceTimeRunnable.
     */
    int second;
    Handler voiceTimeHandler = new Handler();
    /**
     * Runs once a second on the handler's thread. For example, startVoiceThread(3) leaves 2, 1,
     * then 0 after three seconds, which stops the voice.
     */
    Runnable voiceTimeRunnable = new Runnable() {
        @Override
        public void run() {
            second--;
            // The next tick is posted before the check, so the removeCallbacks below is what
            // cancels that pending tick when time runs out.
            voiceTimeHandler.postDelayed(this, 1000);
            // Using <= rather than == also stops a negative start value on the first tick.
            if (second <= 0) {
                mView.voiceStop();
                voiceTimeHandler.removeCallbacks(voiceTimeRunnable);
            }
        }
    };

    public void startVoiceThread(int second) {
        this.second = second;
        // Zero means no sleep timer, so nothing is posted. Any tick already pending from an
        // earlier call is left running.
        if (second != 0) {
            voiceTimeHandler.postDelayed(voiceTimeRunnable, 1000);
        }
    }

    /**
     * Removes any pending tick. The second field keeps its value, so a later post would go on
     * counting from where it stopped.
     */
    public void closeVoiceThread() {
        if (voiceTimeHandler != null && voiceTimeRunnable != null) {
            voiceTimeHandler.removeCallbacks(voiceTimeRunnable);
        }
    }

    /**
     * The database lookup runs on a new background thread. A book with no reading record yet is
     * counted as a new read.
     */
    private void setReadCount(final String bookId) {
        new Thread() {
            @Override
            public void run() {
                BookRecordBean bean = BookRecordHelper.getsInstance().findBookRecordById(bookId);
                if (bean == null) {
                    AppHelper.getInstance().setReadCount();
                }
            }
        }.start();
    }

    /**
     * A null list is ignored. Each chapter's cache is removed under that chapter's own book id and
     * site id.
     */
    public void deleteCacheContent(List<TxtChapter> txtChapters) {
        if (txtChapters == null) {
            return;
        }
        for (TxtChapter txtChapter : txtChapters) {
            BookManager.deleteChapterCache(txtChapter.getBookId(), txtChapter.getSiteId(), txtChapter.getChapterId());
        }
    }

    /**
     * 设置目录加载更多所用的拖动条
     * @param bool
     */
    final void setDirSeekBar(boolean bool) {
        // The readiness flag and the seek bar's interactive state are always set together, so
        // isDirReady matches whether the bar can be used.
        isDirReady = bool;
        idSeekbar.setClickable(bool);
        idSeekbar.setEnabled(bool);
        idSeekbar.setSelected(bool);
        idSeekbar.setFocusable(bool);
    }

    /**
     * 转换txtchapter
     * @param newbookChapters
     * @return
     */
    final List<TxtChapter> convertTxtChapter(List<BookChapterBean> newbookChapters) {
        // The result is one entry longer than the input. For example, three chapters give a cover
        // at index 0 followed by chapters with sort 0, 1 and 2.
        List<TxtChapter> txtChapters = new ArrayList<>();
        TxtChapter cover = new TxtChapter();
        cover.setCover(true);
        // The cover is added even for a null or empty input, so the result is never empty.
        txtChapters.add(cover);
        if (newbookChapters != null && !newbookChapters.isEmpty()) {
            for (int i = 0; i < newbookChapters.size(); i++) {
                BookChapterBean item = newbookChapters.get(i);
                TxtChapter url = new TxtChapter();
                url.setBookId(item.getBookId());
                url.setName(item.getName());
                url.setSiteId(item.getSiteId());
                url.setChapterId(item.getChapterId());
                url.setReaded(item.getIsReaded());
                url.setCache(item.getIsCache());
                // sort is the index in the source list, not in the result, so the first real
                // chapter always has sort 0.
                url.setSort(i);
                // The boolean flag is stored as 1 or 0 on the page loader's chapter.
                url.setContentIsNull(item.getContentIsNull() ? 1 : 0);
                url.setUrl(item.getUrl());
                txtChapters.add(url);
            }
        }
        return txtChapters;
    }

    /**
     * Picks the next source to try for an empty current chapter. The source list is fetched from
     * the server only while sourceBeans is empty, and later calls reuse it.
     */
    final void getResourceList(final String bookId) {
        if (!sourceBeans.isEmpty()) {
            // Sources are tried in list order. For example, with three sources, getNovelChapter
            // leaves sourceIndex at 1, 2 and then 3, and at 3 this branch gives up with the empty
            // state.
            if (sourceIndex < sourceBeans.size()) {
                // The site id is turned into a string by concatenation, and it becomes the siteId
                // for the catalogue request and the downloads that follow.
                siteId = "" + sourceBeans.get(sourceIndex).getSiteId();
                getNovelChapter(mCollBook.getUpdateTime());
            } else {
                mView.chapterContentEmpty();
            }
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        Observable<HttpResponse<List<SourceBean>>> observable = OkGo.<HttpResponse<List<SourceBean>>>get(Urls.BOOK_SITE_LIST)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<SourceBean>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<SourceBean>>>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<SourceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<SourceBean>> response) {
                        // The stored source list is replaced, and the cursor is reset so the
                        // fallback starts again from the first source.
                        sourceBeans.clear();
                        sourceBeans.addAll(response.data);
                        if (!sourceBeans.isEmpty()) {
                            sourceIndex = 0;
                            siteId = "" + sourceBeans.get(sourceIndex).getSiteId();
                            getNovelChapter(mCollBook.getUpdateTime());
                        } else {
                            mView.chapterContentEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        OkGoUtil.exception(t);
                        // A failed source list also disables the directory seek bar, on top of
                        // showing the empty state.
                        setDirSeekBar(false);
                        mView.chapterContentEmpty();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Cache of the book's alternative sources, filled by the first successful getResourceList and
     * kept for the life of the presenter.
     */
    List<SourceBean> sourceBeans = new ArrayList<>();

    /**
     * Loads the catalogue of the source getResourceList just picked, then downloads its first
     * chapter as the new current chapter.
     */
    public void getNovelChapter(String updateTime) {
        // The cursor moves before the request, so any later getResourceList call starts from the
        // next source.
        sourceIndex++;
        Map<String, String> params = new TreeMap<String, String>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);
        Observable<Response<ChapterResultBean>> observable = OkGo.<ChapterResultBean>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonConvert<ChapterResultBean>() {
                })
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<ChapterResultBean>());
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChapterResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<ChapterResultBean> response) {
                        // Cleared before parsing, so an empty or failed body leaves
                        // newbookChapterList empty and starts the next fallback step.
                        newbookChapterList.clear();
                        if (response.body().getData() != null) {
                            if (response.body().getData().getList() != null) {
                                for (ChapterBean.ListBean listBean : response.body().getData().getList()) {
                                    BookChapterBean bookChapterBean = new BookChapterBean();
                                    bookChapterBean.setBookId(String.valueOf(bookId));
                                    bookChapterBean.setName(listBean.getName());
                                    bookChapterBean.setSiteId(response.body().getData().getSiteId());
                                    bookChapterBean.setChapterId(listBean.getUrl());
                                    bookChapterBean.setSiteKey(response.body().getData().getSiteId());
                                    bookChapterBean.setUrl(response.body().getData().getChapter().replace("[chapterid]", listBean.getUrl()));
                                    newbookChapterList.add(bookChapterBean);
                                }
                                setDirSeekBar(true);
                            }
                        }
                        // A source with no chapters moves straight on to the next one.
                        if (newbookChapterList.isEmpty()) {
                            getResourceList(bookId);
                        } else {
                            List<TxtChapter> toc = convertTxtChapter(newbookChapterList);
                            // subList(1, 2) skips the cover entry and keeps only the first real
                            // chapter, whose sort is 0, so getContent can start the fallback again
                            // if it is empty too.
                            toc = toc.subList(1, 2);
                            curChapterId = toc.get(0).getChapterId();
                            // getContent removes from this sublist, which also removes the entry
                            // from the toc it was taken from. The directory is then refreshed from
                            // a fresh conversion of newbookChapterList.
                            getContent(toc, mCollBook);
                            //刷新目录
                            mView.bookChapters(newbookChapterList, convertTxtChapter(newbookChapterList));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        OkGoUtil.exception(t);
                        // A failed catalogue request ends the fallback here with the empty state,
                        // and no other source is tried.
                        mView.chapterContentEmpty();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
