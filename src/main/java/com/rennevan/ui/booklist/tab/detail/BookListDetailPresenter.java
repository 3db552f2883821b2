/*
 * Presenter for a book-list detail screen that loads a list's header info and then its entries,
 * marks entries already on the local shelf, and shares, adds or removes books. init must run
 * first, because every other method uses the loading layout, view, context or share URL it stores.
 * getBookListInfo fetches the header by id, hands it to the view, keeps the response's z_id in zId
 * and then calls getDetailInfo(1), which sends zId as the list id. Both requests run on the io
 * scheduler, pass each subscription to addDisposable, and deliver results on the Android main
 * thread.
 */
package com.rennevan.ui.booklist.tab.detail;

import android.app.Activity;
import android.content.Context;

import com.rennevan.R;
import com.rennevan.base.Urls;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.StringUtils;
import com.rennevan.utils.dialog.ShareDialog;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.sdk.umeng.ShareListener;
import com.rennevan.widget.loadlayout.LoadingLayout;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Fields are filled by init and by getBookListInfo, so their values depend on call order rather
 * than on construction.
 */
public class BookListDetailPresenter extends BasePresenter<BookListDetailView> {
    BookListDetailView mView;
    private Context mContext;
    LoadingLayout idLlLoading;
    String share_url;
    String zId;
    private String bookListId;

    public void init(Context context, BookListDetailView view, LoadingLayout loadingLayout, String bookListId) {
        mContext = context;
        mView = view;
        idLlLoading = loadingLayout;
        // The share URL is built once from the id passed here and is not rebuilt later, even after
        // bookListId is overwritten in getDetailInfo.
        share_url = AppHelper.getInstance().getShareBookDetailUrl("bookList", bookListId);
    }

    /**
     * 获取详细详个页面
     *
     * @param page
     */
    public void getDetailInfo(final int page) {
        // Loading stays shown until a null payload or an error switches to showState; a successful
        // result only hands data to the view here.
        idLlLoading.showLoading();
        // Records the z_id as the current list id, so after a detail load bookListId holds the
        // server's z_id rather than the id given to init.
        bookListId = zId;
        TreeMap<String, String> map = new TreeMap<>();
        // zId is only set once getBookListInfo succeeds; calling this method first sends whatever
        // zId currently holds.
        map.put("listId", zId);
        // The page is sent as text, so page 1 becomes "1"; the TreeMap keeps the keys sorted as
        // listId then page.
        map.put("page", page + "");
        OkGo.<HttpResponse<BookListDetailBean>>get(Urls.BOOKLIST_DETAIL)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookListDetailBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookListDetailBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookListDetailBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookListDetailBean> data) {
                        BookListDetailBean bookListDetailBean = data.data;
                        // A response whose data is null is treated like a failure and shows the
                        // state view instead of calling the view.
                        if (bookListDetailBean == null) {
                            idLlLoading.showState();
                        } else {
                            mView.setDetailData(bookListDetailBean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are printed, passed to OkGoUtil.exception and then shown through
                        // the loading layout's state view.
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The id here is the list id used for the info request; its response supplies the separate
     * z_id used for the detail request.
     */
    public void getBookListInfo(String bookListId) {
        idLlLoading.showLoading();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", bookListId);
        OkGo.<HttpResponse<BookListInfoBean>>get(Urls.BOOKLIST_INFO)
                .headers(OkGoUtil.getHttpHeaders())
                .params(OkGoUtil.getHttpParams(map))
                .converter(new JsonCallback<HttpResponse<BookListInfoBean>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BookListInfoBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResponse<BookListInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<BookListInfoBean> bookListInfoBeanHttpResponse) {
                        BookListInfoBean bookListInfoBean = bookListInfoBeanHttpResponse.data;
                        if (bookListInfoBean == null) {
                            idLlLoading.showState();
                        } else {
                            mView.setBookListInfo(bookListInfoBean);
                            // Detail loading is chained here so it only starts after the info call
                            // has produced a z_id, always from page 1.
                            zId = bookListInfoBean.getZ_id();
                            //获取详情
                            getDetailInfo(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OkGoUtil.exception(e);
                        idLlLoading.showState();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Sets checked on each entry whose book id equals the _id of a shelf book, then returns the
     * same list it was given. For example, entries A and B with only B on the shelf leave only B
     * marked. Entries with no match keep their previous checked value, because nothing sets it to
     * false. The cast requires findAllBooks to return an ArrayList.
     */
    public ArrayList<BookListDetailBean.ListBean> matchWithShelf(ArrayList<BookListDetailBean.ListBean> listBeans) {
        //获取书架上的图书
        ArrayList<CollBookBean> shelfBooks = (ArrayList<CollBookBean>) CollBookHelper.getsInstance().findAllBooks();
        for (BookListDetailBean.ListBean listBean : listBeans) {
            for (CollBookBean collBookBean : shelfBooks) {
                if (listBean.getBookId().equals(collBookBean.get_id())) {
                    listBean.setChecked(true);
                    // One match is enough to mark an entry, so the inner scan stops at the first
                    // shelf book with the same id.
                    break;
                }
            }
        }
        return listBeans;
    }

    /**
     * Shares a web link to share_url with the given title and description on whichever platform
     * the user picks in the dialog.
     */
    public void showShareDialog(final Activity activity, final String thumbUrl, final String title, final String description) {
        if (!MyValidator.isEmpty(share_url) || !share_url.isEmpty()) {
            final ShareDialog dialog = new ShareDialog(mContext);
            dialog.setOnBtnClickListener(new ShareDialog.OnBtnClickListener() {
                @Override
                public void gotoShare(SHARE_MEDIA share_media) {
                    dialog.dismiss();
                    UMWeb web = new UMWeb(share_url);
                    web.setTitle(title);//标题
                    web.setDescription(description);//描述
                    UMImage umImage;
                    // An empty thumbnail URL falls back to the app launcher icon, so the shared
                    // card always has an image.
                    if (MyValidator.isEmpty(thumbUrl)) {
                        umImage = new UMImage(activity, R.mipmap.ic_launcher);
                    } else {
                        umImage = new UMImage(activity, thumbUrl);
                    }
                    web.setThumb(umImage);  //缩略图
                    new ShareAction(activity).setPlatform(share_media)
                            .withMedia(web)
                            .setCallback(new ShareListener())
                            .share();
                }
            });
            dialog.show();
        }
    }

    /**
     * A book already stored locally keeps its reading data and only has status, word count,
     * popularity and category refreshed before being saved with true. An unknown book gets a new
     * record seeded from the entry, with read index 0, an empty update time and last chapter, and
     * is saved with false. The result is whatever the helper's addBookToShelf returns.
     */
    public boolean addBookToShelf(BookListDetailBean.ListBean bean) {
        CollBookBean temp= CollBookHelper.getsInstance().findBookById(bean.getBookId());
        if(null!=temp){
            temp.setIsover(bean.getOverStatus());
            // The word count goes through StringUtils.wordNumConvert with an empty second
            // argument, and the read count through popularityConvert, before being stored.
            temp.setWordNum(StringUtils.wordNumConvert(bean.getWordNum(), ""));
            temp.setPopularity(StringUtils.popularityConvert(bean.getReadNum()));
            temp.setCategory(bean.getMajorCateName());
            return CollBookHelper.getsInstance().addBookToShelf(temp,true);
        }else{
            CollBookBean collBookBean = new CollBookBean();
            collBookBean.set_id(bean.getBookId());
            collBookBean.setTitle(bean.getBookName());
            collBookBean.setShortIntro(bean.getBookReview());
            collBookBean.setCover(bean.getCover());
            collBookBean.setUpdate(false);
            collBookBean.setIsover(bean.getOverStatus());
            collBookBean.setLastReadIndex(0);
            collBookBean.setUpdateTime("");
            collBookBean.setLastChapter("");
            collBookBean.setWordNum(StringUtils.wordNumConvert(bean.getWordNum(), ""));
            collBookBean.setPopularity(StringUtils.popularityConvert(bean.getReadNum()));
            collBookBean.setCategory(bean.getMajorCateName());
            return CollBookHelper.getsInstance().addBookToShelf(collBookBean,false);
        }
    }

    /**
     * Removing only clears the shelf flag on an existing record and saves it, so the book's stored
     * data stays in place. It returns true in every case, including when no record with that id
     * exists.
     */
    public boolean removeShelf(BookListDetailBean.ListBean bean) {
        CollBookBean temp=CollBookHelper.getsInstance().findBookById(bean.getBookId());
        if(null!=temp){
            temp.setIsShelf(false);
            CollBookHelper.getsInstance().updataBook(temp);
        }
        return true;
    }

}
