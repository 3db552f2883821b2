/*
 * Drives the random-reading screen. It maps the current random book to a stored CollBookBean,
 * loads the chapter list from the database or the catalogue API, and downloads chapter text on
 * worker threads. Results return on the main thread through RxJava observers and a Handler, and
 * reach the screen via mView. When a book proves unreadable, getRandomBookData fetches another one
 * and the cycle restarts at initBookData.
 */
package com.rennevan.module.book.ui.random;

import android.content.Context;
import android.os.Handler;

import com.rennevan.base.Urls;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class RandomReadPresenter extends BasePresenter<RandomReadView> {
    /**
     * Robust hot-fix hook. Each method first asks PatchProxy whether a patch handles the call, and
     * returns early if it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    RandomReadView mView;
    RandomPageLoader mPageLoader;
    String bookId;
    RandomReadBean randomReadBean;

    /**
     * Catalogue built by the network observer, then cleared and refilled on each catalogue
     * response.
     */
    List<BookChapterBean> newbookChapterList;

    /**
     * Source site of the current book, taken from the stored record or the random bean. It is sent
     * with catalogue requests and used in cache checks.
     */
    String siteId;
    /**
     * Main-thread handler that receives the status codes posted by getContent and the download
     * threads.
     */
    Handler handler;
    /**
     * Id of the first chapter in the latest loadContent batch. A download thread reports
     * completion only for this chapter.
     */
    String curChapterId;

    Disposable contentDisposable;

    public void init(Context context, RandomReadView view, RandomPageLoader loader, RandomReadBean bean) {
        if (PatchProxy.proxy(new Object[]{context, view, loader, bean}, this, changeQuickRedirect,
                false, 666,
                new Class[]{Context.class, RandomReadView.class, RandomPageLoader.class, RandomReadBean.class},
                void.class).isSupported) {
            return;
        }
        mContext = context;
        mView = view;
        mPageLoader = loader;
        randomReadBean = bean;
        // bookId starts equal to the random bean's id, and refreshShelf relies on that equality to
        // build and save the book record.
        bookId = randomReadBean.getId();
        //请求书源
        ConfigManager.getInstance().requestConfigVersion();
        initBookData();
        //初始化监听器
        handler = new RandomReadPresenter$1(this);
    }

    /*请求书籍数据*/
    final void initBookData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 667, new Class[0], void.class).isSupported) {
            return;
        }
        // A book without a stored record is built from the random bean and its catalogue is
        // fetched. A stored book keeps its site and tries its local chapters first.
        CollBookBean bean = CollBookHelper.getsInstance().findBookById(bookId);
        if (bean == null) {
            refreshShelf();
            mView.addShelf(false);
        } else {
            siteId = bean.getSiteId();
            mView.setCollBookBean(bean);
            isCollectedOpen(bean);
            mView.addShelf(bean.getIsShelf());
        }
    }

    /*随机阅读专用*/
    public void addShelf(CollBookBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 668, new Class[]{CollBookBean.class},
                void.class).isSupported) {
            return;
        }
        // The shelf state in the view changes only when the helper reports that the book was
        // added.
        if (CollBookHelper.getsInstance().addBookToShelf(bean, true))
            mView.addShelf(true);
    }

    public void removeShelf(CollBookBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 669, new Class[]{CollBookBean.class},
                void.class).isSupported) {
            return;
        }
        CollBookHelper.getsInstance().removeBookInRxFromShelf(bean);
        RxBus.$().post(Integer.valueOf(28), Boolean.valueOf(true));
        mView.addShelf(false);
    }

    /*判断是否收藏后打开*/
    public void isCollectedOpen(CollBookBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 670, new Class[]{CollBookBean.class},
                void.class).isSupported) {
            return;
        }
        // Local chapters are read on an io thread and handed on the main thread to
        // RandomReadPresenter$2, which opens them or falls back to loadChapters. The subscription
        // is kept so the presenter can dispose of it.
        addDisposable(BookChapterHelper.getsInstance().findBookChaptersInRx(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RandomReadPresenter$2(this, bean)));
    }

    /*加载章节列表*/
    public void loadChapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 671, new Class[0], void.class).isSupported) {
            return;
        }
        // The TreeMap hands the parameters to getHttpParams in key order, bookId before siteId.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("bookId", bookId);
        map.put("siteId", siteId);// 小说源
        Observable<HttpResponse<ChapterBean>> observable = OkGo.<HttpResponse<ChapterBean>>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new RandomReadPresenter$5(this))
                .adapt(new ObservableResponse<HttpResponse<ChapterBean>>());
        // The request runs on an io thread, and RandomReadPresenter$3 observes the result on the
        // main thread and fills newbookChapterList.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new RandomReadPresenter$4(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RandomReadPresenter$3(this));
    }

    /* 刷新收藏 更新书籍数据*/
    private void refreshShelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 672, new Class[0], void.class).isSupported) {
            return;
        }
        // The record is built only while bookId still names the random bean's book; in either case
        // the catalogue is loaded afterwards.
        if (bookId.equals(randomReadBean.getId())) {
            CollBookBean bean = CollBookHelper.getsInstance().findBookById(randomReadBean.getId());
            if (bean == null) {
                // With no stored copy, a shelf record is built from the random bean's fields and
                // saved. siteId is set from the bean so that loadChapters queries the right
                // source.
                bean = new CollBookBean();
                bean.set_id(String.valueOf(randomReadBean.getId()));
                bean.setTitle(randomReadBean.getName());
                bean.setAuthor(randomReadBean.getAuthor());
                bean.setSiteId(String.valueOf(randomReadBean.getSiteId()));
                bean.setShortIntro(randomReadBean.getIntro());
                bean.setCover(randomReadBean.getCover());
                bean.setUpdate(false);
                bean.setUpdateTime(String.valueOf(randomReadBean.getUpdateTime()));
                bean.setLastChapter("");
                bean.setIsover(randomReadBean.getOver());
                bean.setWordNum(StringUtils.wordNumConvert(randomReadBean.getWords(), ""));
                bean.setPopularity(StringUtils.popularityConvert(randomReadBean.getRead()));
                bean.setCategory(randomReadBean.getMajorName());
                siteId = randomReadBean.getSiteId();
                CollBookHelper.getsInstance().saveBook(bean);
            }
            mView.setCollBookBean(bean);
        }
        loadChapters();
    }

    /*缓存章节*/
    public void loadContent(List<TxtChapter> chapters, CollBookBean bookBean) {
        if (PatchProxy.proxy(new Object[]{chapters, bookBean}, this, changeQuickRedirect, false, 673,
                new Class[]{List.class, CollBookBean.class}, void.class).isSupported) {
            return;
        }
        int size = chapters.size();
        if (contentDisposable != null)
            contentDisposable.dispose();
        // The first chapter is treated as the current one: its id becomes curChapterId, and if it
        // is already cached the view is told at once. Every uncached chapter gets its own download
        // thread.
        for (int i = 0; i < size; i++) {
            TxtChapter chapter = chapters.get(i);
            if (i == 0) {
                curChapterId = chapter.getChapterId();
            }
            // Example: for chapters [A, B] with only A cached, curChapterId is A's id,
            // finishChapters fires immediately, and only B is downloaded.
            if (!BookManager.isChapterCached(bookId, siteId, chapter.getChapterId())) {
                getContent(chapters.get(i), bookBean);
            } else {
                if (i == 0) {
                    // 优先加载当前章节
                    if (mView != null)
                        mView.finishChapters();
                }
            }
        }
    }

    /*获取章节内容*/
    private void getContent(final TxtChapter chapter, CollBookBean bookBean) {
        if (PatchProxy.proxy(new Object[]{chapter, bookBean}, this, changeQuickRedirect, false, 674,
                new Class[]{TxtChapter.class, CollBookBean.class}, void.class).isSupported) {
            return;
        }
        // Without content rules for the chapter's site the page cannot be parsed, so error code 0
        // is posted and no thread is started.
        List<String> configInfoContent = ConfigManager.getInstance().getConfigInfoContent(chapter.getSiteId());
        if (MyValidator.isEmpty(configInfoContent)) {
            handler.sendEmptyMessage(0);
            return;
        }

        Thread thread = new Thread(new RandomReadPresenter$6(this, chapter, configInfoContent));
        thread.start();
    }

    /*随机阅读换一本*/
    public void getRandomBookData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 675, new Class[0], void.class).isSupported) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        Observable<HttpResponse<RandomReadBean>> observable = OkGo.<HttpResponse<RandomReadBean>>get(Urls.CHOICE_RAND)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new RandomReadPresenter$9(this))
                .adapt(new ObservableResponse<HttpResponse<RandomReadBean>>());
        // The new book arrives on the main thread in RandomReadPresenter$7, which replaces bookId
        // and reruns initBookData.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new RandomReadPresenter$8(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RandomReadPresenter$7(this));
    }

}
