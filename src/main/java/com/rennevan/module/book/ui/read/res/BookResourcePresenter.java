/*
 * Drives source switching for a book. getResourceList fetches the sites that offer the book and
 * passes them to the view. setNewSite loads the chosen site's chapter catalogue and hands it to
 * BookResourcePresenter$4, which saves it and reports back to the view. Both requests run on the
 * io scheduler and deliver their results on the main thread. init must run first, because it
 * supplies the view and the context.
 */
package com.rennevan.module.book.ui.read.res;

import android.content.Context;

import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.ui.find.detail.bean.ChapterResultBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BookResourcePresenter extends BasePresenter<BookResourceView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    BookResourceView mView;
    private boolean isCollected;

    /**
     * bookId, siteId, mCollBook and bookChapterList are package-visible so that
     * BookResourcePresenter$4 can read and fill them; each call to setNewSite replaces them.
     */
    String bookId;
    String siteId;
    private int page;
    CollBookBean mCollBook;
    List<BookChapterBean> bookChapterList;

    public void init(Context context,BookResourceView view,boolean collected){
        this.mContext = context;
        this.mView = view;
        this.isCollected = collected;
    }



    //切换源
    public void setNewSite(String mBookId, String mSiteId, CollBookBean mCollBook, String chapterName, String chapterNo, String updateTime) {
        if (PatchProxy.proxy(new Object[]{mBookId, mSiteId, mCollBook, chapterName, chapterNo, updateTime}, this, changeQuickRedirect, false, 953,
                new Class[]{String.class, String.class, CollBookBean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        bookId = mBookId;
        siteId = mSiteId;
        this.mCollBook = mCollBook;
        page = 1;
        // A fresh list is made for each switch, so chapters from an earlier switch are not mixed
        // in.
        bookChapterList = new ArrayList<>();

        // This createLoadingDialog call is paired with the dismissDialog calls in each outcome of
        // BookResourcePresenter$4.
        b.createLoadingDialog(mContext,false);
        getNovelChapter(updateTime);
    }


    //获取书籍源列表
    public void getResourceList(String bookId){
        if (PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 954, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String,Object> maps = new TreeMap<>();
        maps.put("bookId",bookId);

        // 网络请求
        OkGo.<HttpResponse<List<SourceBean>>>get(Urls.BOOK_SITE_LIST)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(maps))
                .converter(new BookResourcePresenter$3(this))
                .adapt(new ObservableResponse<HttpResponse<List<SourceBean>>>())
        .subscribeOn(Schedulers.io())
                .doOnSubscribe(new BookResourcePresenter$2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookResourcePresenter$1(this));
    }


    //获取小说目录列表
    public void getNovelChapter(String updateTime){
        if (PatchProxy.proxy(new Object[]{updateTime}, this, changeQuickRedirect, false, 955, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Catalogue cache keys take the form
        // "cache_chapter_bookId_<bookId>_siteId_<siteId>_updateTime_<time>". For this book,
        // entries from any site whose time is older than updateTime are removed, so a newer
        // catalogue is fetched. For example, a cached time of 100 with an updateTime of 200
        // removes the entry, while equal times keep it.
        List<CacheEntity<?>> cacheInfoList = CacheManager.getInstance().getAll();
        if (cacheInfoList != null) {
            for (int i = 0; i < cacheInfoList.size(); i++) {
                //取到当前这本书的目录缓存key
                if(cacheInfoList.get(i).getKey().startsWith("cache_chapter_bookId_"+bookId+"_siteId_")){
                    String cachedUpdateTime = cacheInfoList.get(i).getKey().split("_updateTime_")[1];
                    // updateTime and the cached time must both be numeric strings, because
                    // parseLong throws otherwise.
                    if(cachedUpdateTime != null && Long.parseLong(updateTime)>Long.parseLong(cachedUpdateTime)){
                        //说明缓存位旧版，需要移除掉
                        CacheManager.getInstance().remove(cacheInfoList.get(i).getKey());
                    }
                }
            }
        }


        Map<String,Object> maps = new TreeMap<>();
        maps.put("bookId",bookId);
        maps.put("siteId",siteId);

        OkGo.<ChapterResultBean>get(Urls.BOOK_CATALOGUE)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(maps))
                .cacheKey("cache_chapter_bookId_"+bookId+"_siteId_"+siteId+"_updateTime_"+updateTime)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .retryCount(2) //重试次数
                .converter(new BookResourcePresenter$6(this))
                .adapt(new com.lzy.okrx2.adapter.ObservableResponse<ChapterResultBean>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new BookResourcePresenter$5(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookResourcePresenter$4(this, updateTime));
    }


}
