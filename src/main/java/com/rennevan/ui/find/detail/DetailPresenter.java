/*
 * Loads a book's detail page and the data hung off it, and handles the detail screen's actions:
 * adding to or removing from the shelf, sharing, opening the chapter directory and queuing a
 * download. getNovelDetail starts a chain: its response stores bookDetailBean, fills siteId if
 * empty, caches the cover, then requests the chapter catalogue and two category-based
 * recommendation lists. The catalogue response rebuilds bookChapterList, which updateDirectory
 * writes into the shelf record only when the server update time differs or no chapters are stored.
 * init must run first, because every request and view callback uses the context, view, bookId and
 * siteId it sets.
 */
package com.rennevan.ui.find.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.Urls;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.utils.rx.RxBusBook;
import com.rennevan.ui.find.detail.bean.BookDetailBean;
import com.rennevan.ui.find.detail.bean.BookDetailHotBean;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.directory.DetailDirectoryFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.ClipboarHelper;
import com.rennevan.utils.MyFileUtils;
import com.rennevan.utils.MyStoreUtil;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.NotchScreenUtil;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.NovelDetailShareDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DetailPresenter extends BasePresenter<DetailView> {
    DetailView mView;
    Context mContext;

    private DetailDirectoryFragment directoryFragment;
    String bookId;
    private FragmentManager fm;

    /**
     * Set only by a successful detail response; updateDirectory reads its update time, so the
     * catalogue path depends on the detail request finishing first.
     */
    BookDetailBean bookDetailBean;

    /**
     * Cleared and refilled in place by each catalogue response; the same list object is then
     * handed to the shelf record and the chapter store, not a copy.
     */
    List<BookChapterBean> bookChapterList = new ArrayList<>();
    String share_url;
    String siteId;
    /**
     * hotList holds the last same-category response, and hotIndex keeps counting across calls, so
     * each refresh continues the rotation where the previous one stopped.
     */
    List<BookDetailHotBean> hotList;
    int hotIndex;
    String majorCate;

    /**
     * Must be called before any request method; it also builds the share link from bookId and
     * resets the recommendation rotation and category.
     */
    public void init(Context mContext, DetailView mView, FragmentManager fm, String bookId,String siteId) {
        this.mContext = mContext;
        this.mView = mView;
        this.fm = fm;
        this.bookId = bookId;
        this.siteId = siteId;

        // share_url depends only on bookId, so it is computed once here rather than per share.
        share_url = AppHelper.getInstance().getShareBookDetailUrl("book",bookId);

        hotList = new ArrayList<>();
        hotIndex = 0;
        majorCate = "";
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread; its subscription is
     * registered through addDisposable so the base presenter can dispose it.
     */
    public void getNovelDetail(String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", id);

        OkGo.<HttpResponse<BookDetailBean>>get(Urls.BOOK_DETAIL)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<BookDetailBean>>(){})
                .adapt(new ObservableResponse<HttpResponse<BookDetailBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookDetailBean>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookDetailBean> response) {
                        // A null payload is treated as a load failure: the view is told and a
                        // toast shown, and none of the follow-up requests are made.
                        if (response.data != null) {
                            bookDetailBean = response.data;

                            mView.getNovelDetail(bookDetailBean);

                            // An explicit siteId from init or setSiteId wins; the server's site is
                            // used only when none was given, and it must be set here because
                            // getNovelChapter sends it.
                            if (MyValidator.isEmpty(siteId)) {
                                siteId = response.data.getSiteId();
                            }
                            saveCover(response.data.getId(), response.data.getCover());
                            getNovelChapter();

                            // majorCate must be assigned before the two recommendation requests,
                            // since both send it as cateId.
                            majorCate = response.data.getMajorCate();
                            getSameTypeHot();
                            getOtherRead();
                        } else {
                            mView.loadFail();
                            MyToastUtil.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Errors are passed to OkGoUtil.exception and the view gets loadFail, so
                        // the page can show its failure state.
                        OkGoUtil.exception(t);
                        mView.loadFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Caches the cover as BOOK_COVER_PATH + id + ".jpg", for example id "42" gives ".../42.jpg";
     * an existing file skips the download entirely.
     */
    final void saveCover(String id, String imgUrl) {
        final String path = Constants.BOOK_COVER_PATH + id + ".jpg";
        if (MyFileUtils.isFileExist(path)) return;

        // The request is tagged with the presenter, and a failed download is ignored, so the cover
        // simply stays uncached.
        OkGo.<Bitmap>get(StringUtils.imgUrlConvert(imgUrl)).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                if(response.body()!=null) {
                    MyStoreUtil.saveBitmap(path, response.body());
                }
            }

            @Override
            public void onError(Response<Bitmap> response) {

            }
        });
    }

    /**
     * Sends the current bookId and siteId fields, so siteId must already be resolved by init,
     * setSiteId or the detail response.
     */
    public void getNovelChapter() {
        Map<String, String> params = new TreeMap<>();
        params.put("bookId", bookId);
        params.put("siteId", siteId);

        OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<ChapterBean>>(){})
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<ChapterBean>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<ChapterBean> response) {
                        // The previous list is dropped before conversion, so a repeat request
                        // replaces chapters instead of appending duplicates.
                        bookChapterList.clear();

                        if (response.data.getList() != null) {

                            // Each entry's url is used as the chapter id, and the full address
                            // comes from the response's chapter template: template
                            // ".../[chapterid].html" with url "123" gives ".../123.html".
                            for (ChapterBean.ListBean bb : response.data.getList()) {
                                BookChapterBean bean = new BookChapterBean();
                                bean.setBookId(String.valueOf(bookId));
                                bean.setName(bb.getName());
                                bean.setSiteId(response.data.getSiteId());
                                bean.setChapterId(bb.getUrl());
                                bean.setSiteKey(response.data.getSiteId());
                                bean.setUrl(response.data.getChapter().replace("[chapterid]", bb.getUrl()));

                                bookChapterList.add(bean);
                            }

                            // Runs only when the response carries a chapter list; with a null
                            // list, dirReady is not called from this path.
                            updateDirectory();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        OkGoUtil.exception(t);

                        // The directory is still marked ready on failure, so the view can stop
                        // waiting even without chapters.
                        mView.dirReady();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the fresh list and signals the view first; the shelf record is touched only if this
     * book is already on the shelf.
     */
    final void updateDirectory() {
        BookUtils.getInstance().saveDir(bookChapterList);
        mView.dirReady();

        CollBookBean collBook = CollBookHelper.getsInstance().findBookById(bookId);
        if (collBook != null) {
            String updateTime = String.valueOf(bookDetailBean.getUpdateTime());
            // The server update time is turned into a string to compare with the stored value, and
            // it is saved back the same way below.
            List<BookChapterBean> chapters = collBook.getBookChaptersList();

            //服务器如果刷新表示已有更新
            if (!collBook.getUpdateTime().equals(updateTime) || (chapters == null || chapters.isEmpty())) {
                // 移除之前的章节
                BookChapterHelper.getsInstance().removeBookChapters(bookId);
                // 存储当前的章节列表
                BookChapterHelper.getsInstance().saveBookChaptersWithAsync(bookChapterList);
                // The in-memory record, its chapter count, its update time and a JSON copy of the
                // list are all refreshed, so the next comparison sees the new time and skips the
                // rewrite.
                collBook.setBookChapters(bookChapterList);
                collBook.setChaptersCount(bookChapterList.size());
                collBook.setUpdateTime(updateTime);
                collBook.setBookChapter(new Gson().toJson(bookChapterList));

                // 刷新收藏
                CollBookHelper.getsInstance().updataBook(collBook);
            }
        }
    }


    /**
     * 添加书到书架
     */
    public boolean addBookToShelf(CollBookBean collBook, boolean isCollect) {
        // A null record fails with a toast and returns false, which download relies on to abort.
        if (collBook == null) {
            MyToastUtil.show("添加失败");
            return false;
        }

        // When isCollect is true the record goes straight to the helper with the flag set;
        // chapters are attached only on the other branch.
        if (isCollect) {
            return CollBookHelper.getsInstance().addBookToShelf(collBook, true);
        } else {
            // Chapters are attached only if the catalogue has already loaded; an empty list still
            // adds the book, just without chapters.
            if (bookChapterList != null && !bookChapterList.isEmpty()) {
                // 存储当前的章节列表
                BookChapterHelper.getsInstance().saveBookChaptersWithAsync(bookChapterList);

                collBook.setBookChapters(bookChapterList);
                collBook.setChaptersCount(bookChapterList.size());
            }

            // A newly added book always starts reading from index 0.
            collBook.setLastReadIndex(0);
            return CollBookHelper.getsInstance().addBookToShelf(collBook, false);
        }
    }

    /**
     * 从书架删除
     */
    public void bookDelete(CollBookBean collBookBean) {
        // The loading dialog is created and dismissed on the same call, around the shelf removal
        // and the RxBus post with code 28.
        LoadingDialogUtil.createLoadingDialog(mContext);
        CollBookHelper.getsInstance().removeBookInRxFromShelf(collBookBean);
        RxBus.$().post(28, true);
        LoadingDialogUtil.dismissDialog();

        // The view is told after the removal and event post, so it can update its shelf state.
        mView.deleteBook();
    }

    /**
     * 选择分享平台
     */
    public void showShareDialog(final Activity activity, final String shareImage, final String shareTitle, final String shareText) {
        if (MyValidator.isEmpty(share_url) && share_url.isEmpty()) return;

        // The dialog offers two paths: a platform share that builds a web card from share_url, or
        // copying the link to the clipboard.
        final NovelDetailShareDialog shareDialog = new NovelDetailShareDialog(mContext);
        shareDialog.setOnBtnClickListener(new NovelDetailShareDialog.OnBtnClickListener() {
            @Override
            public void gotoShare(SHARE_MEDIA share_media) {
                // The dialog is dismissed before the share starts, so the share screen is not
                // opened behind it.
                shareDialog.dismiss();

                UMWeb web = new UMWeb(share_url);
                web.setTitle(shareTitle);//标题
                web.setDescription(shareText);//描述
                UMImage thumb;
                // With no image given, the app launcher icon is used as the thumbnail, so the card
                // always has one.
                if (MyValidator.isEmpty(shareImage)) {
                    thumb = new UMImage(activity, R.mipmap.ic_launcher);
                } else {
                    thumb = new UMImage(activity, shareImage);

                }
                web.setThumb(thumb);  //缩略图
                new ShareAction(activity)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .setCallback(new ShareListener())
                        .share();
            }


            @Override
            public void link() {
                // Copies the same link that platform shares use, then confirms with a toast.
                ClipboarHelper.getInstance().copyShareLink(share_url);
                MyToastUtil.show("温馨提示：链接复制成功，请分享给您的小伙伴～");
            }

        });
        shareDialog.show();
    }

    /**
     * 打开目录
     */
    public boolean openDirectory(Activity activity, int containerId, boolean isCollect, CollBookBean collBook) {
        // A notch height is measured only on notched devices; it is passed to the fragment when it
        // is first created.
        int notchHeight = 0;

        if (NotchScreenUtil.hasNotchScreen(activity)) {//判断是否是刘海屏手机
            notchHeight = NotchScreenUtil.obtainCutoutHeight(activity);
            // A measured height of zero on a notched device falls back to 86.
            if (notchHeight == 0){//默认值
                notchHeight = 86;
            }
        }

        BookUtils.getInstance().getBookId(collBook);

        // The directory fragment is added to the container once and reused afterwards; later calls
        // only reopen it for the current book.
        if (directoryFragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            directoryFragment = DetailDirectoryFragment.newInstance(bookId, notchHeight);
            transaction.add(containerId, directoryFragment);
            transaction.commit();
        } else {
            directoryFragment.open(bookId);
        }

        // The listener is set on every open, so it always captures the latest isCollect flag and
        // shelf record.
        initDirectoryListener(isCollect, collBook);
        return true;
    }

    //初始化章节目录点击事件
    private void initDirectoryListener(final boolean isCollect, final CollBookBean collBook) {
        // The callback argument shadows the bookId field and is the chapter to open; it is sent as
        // the chapterId extra below.
        directoryFragment.setOnClickListener(new DetailDirectoryFragment.OnClickListener() {
            @Override
            public void onDirectoryClick(String bookId) {
                // A book not yet on the shelf is saved before the reader opens, so the reader can
                // find its record.
                if (!isCollect) {//判断书是否存在
                    //存储BookBean到数据库
                    CollBookHelper.getsInstance().saveBook(collBook);
                }

                Intent intent = new Intent(mContext, BookReadActivity.class);
                Bundle bundle = new Bundle();
                // The book id extra comes from BookUtils for the record, not from the callback
                // argument.
                bundle.putString("bookId", BookUtils.getInstance().getBookId(collBook));
                bundle.putString("chapterId", bookId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 加入下载
     */
    public boolean download(CollBookBean collBook, boolean isCollect, boolean isAdded) {
        // Short-circuits: when isAdded is true the book is assumed to be on the shelf and
        // addBookToShelf is not called; otherwise a failed add ends with false.
        if (!isAdded && !addBookToShelf(collBook, isCollect)) {
            return false;
        }

        // The view is told the book was added before the download fields are set, even if those
        // steps then fail.
        mView.addBook();
        try {
            // All chapters are queued, from chapter 0 with progress 0; a null chapter list throws
            // here and ends in the catch with a toast and false.
            collBook.setDownloadNeedDownNum(collBook.getBookChaptersList().size());
            collBook.setDownloadCurrentChapter(0);
            collBook.setDownloadProgress(0);
            collBook.setDownloalLastChapter(collBook.getBookChaptersList().size());
            collBook.setBookState(2);
            CollBookHelper.getsInstance().updataBook(collBook);
            // After the record is saved with state 2, a true event on the book bus tells
            // subscribers that download work is pending.
            RxBusBook.getInstance().post(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyToastUtil.show("下载失败");
            return false;
        }
    }

    /**
     * Requests books other readers of the same category read, using majorCate set by the detail
     * response.
     */
    public void getOtherRead() {
        Map<String, String> params = new TreeMap<>();
        params.put("cateId", majorCate);

        OkGo.<HttpResponse<List<BookDetailHotBean>>>get(Urls.BOOK_FRIEND_READ)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<BookDetailHotBean>>>(){})
                .adapt(new ObservableResponse<HttpResponse<List<BookDetailHotBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<BookDetailHotBean>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<BookDetailHotBean>> response) {
                        // The payload goes to the view unchecked, so a null list reaches
                        // setReadDatas as null.
                        mView.setReadDatas(response.data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // The second argument to exception is false, unlike the detail and
                        // catalogue requests, and the view is sent setInitNewBook(false).
                        OkGoUtil.exception(t, false);

                        mView.setInitNewBook(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the same-category hot list and shows four entries from it, rotating through the list
     * on each call.
     */
    public void getSameTypeHot() {
        Map<String, String> params = new TreeMap<>();
        params.put("cateId", majorCate);

        OkGo.<HttpResponse<List<BookDetailHotBean>>>get(Urls.BOOK_SAME_HOT)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(params))
                .converter(new JsonCallback<HttpResponse<List<BookDetailHotBean>>>(){})
                .adapt(new ObservableResponse<HttpResponse<List<BookDetailHotBean>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<List<BookDetailHotBean>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<List<BookDetailHotBean>> response) {
                        // A null payload leaves hotList and the displayed entries unchanged.
                        if (response.data == null) return;
                        hotList.clear();
                        hotList.addAll(response.data);

                        if (hotList.size() > 0) {
                            List<BookDetailHotBean> list = new ArrayList<>();
                            // Four picks always wrap around the list: with 6 entries and hotIndex
                            // 0 the view gets 0,1,2,3, and the next refresh gets 4,5,0,1; with
                            // fewer than four entries, some repeat.
                            for (int index = 0; index < 4; index++) {
                                BookDetailHotBean hot = hotList.get(hotIndex % hotList.size());
                                hotIndex += 1;

                                list.add(hot);
                            }

                            mView.setHotDatas(list);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        OkGoUtil.exception(t, false);

                        mView.setInitNewBook(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Refreshes the hot list and clears the image's animation after 500 ms, whether or not the
     * request has finished.
     */
    public void setSameTypeHot(final ImageView imageView) {
        getSameTypeHot();

        // The Handler posts to the current thread's looper, so this must be called on a thread
        // that has one, as the main thread does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.clearAnimation();
            }
        }, 500);
    }


    /**
     * Fetches and stores one chapter's text unless it is already cached for this bookId and
     * siteId.
     */
    private void getChapterContent(final BookChapterBean chapter) {
        // 判断是否下载
        boolean isChapterExist = BookManager.isChapterCached(bookId, siteId, chapter.getChapterId());
        if (isChapterExist) return;

        // 判断解析规则是否为空
        final List<String> configs = ConfigManager.getInstance().getConfigInfoContent(chapter.getSiteId());
        // Without parse rules for the chapter's site the text cannot be extracted, so it logs and
        // stops.
        if (MyValidator.isEmpty(configs)) {
            Logger.e(chapter.getSiteId() + ", Regular is null");
            return;
        }

        // The fetch runs on a plain background thread with a 20-second timeout; an IOException is
        // printed and nothing is saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(chapter.getUrl()).timeout(20 * 1000).get();
                    // The page is turned into chapter text using the site's parse rules, and the
                    // result is stored under this book, site and chapter id.
                    String content = ConfigManager.getInstance().doc2String(doc, configs, chapter.getSiteId());

                    BookSaveUtils.getInstance().saveChapterInfo(bookId, siteId, chapter.getChapterId(), content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Overrides siteId for later catalogue requests; getNovelDetail replaces it only when it is
     * empty.
     */
    public void setSiteId(String id){
        this.siteId=id;
    }
}
