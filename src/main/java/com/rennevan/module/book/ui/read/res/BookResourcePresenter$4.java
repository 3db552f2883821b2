/*
 * Finishes a source switch once the chapter catalogue arrives: each listed chapter becomes a
 * BookChapterBean appended to the presenter's bookChapterList. If any chapters were gathered, the
 * collected book is pointed at the new site and its chapter list, and the list is saved to the
 * directory cache and the database before the view's changeSuccess is called. Otherwise the view
 * gets changeFail. The loading dialog opened in setNewSite is dismissed on every path, errors
 * included.
 */
package com.rennevan.module.book.ui.read.res;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.ui.find.detail.bean.ChapterResultBean;
import com.rennevan.utils.MyToastUtil;
import com.rennevan.utils.okgo.OkGoUtil;
import com.google.gson.Gson;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 获取源列表目录章节
 */

public class BookResourcePresenter$4 implements Observer<Response<ChapterResultBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookResourcePresenter presenter;
    /**
     * The update time is part of the cache key, so an empty response can remove exactly the entry
     * this request used.
     */
    final String updateTime;

    BookResourcePresenter$4(BookResourcePresenter bookResourcePresenter, String updateTime) {
        this.presenter = bookResourcePresenter;
        this.updateTime = updateTime;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 959, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(Response<ChapterResultBean> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 960, new Class[]{Response.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response.body().getData() != null && response.body().getData().getList() != null) {
            //拿到小说目录列表
            for (ChapterBean.ListBean list : response.body().getData().getList()) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                bookChapterBean.setBookId(String.valueOf(this.presenter.bookId));
                bookChapterBean.setName(list.getName());
                bookChapterBean.setSiteId(response.body().getData().getSiteId());
                // The chapter's url serves as its id and is substituted into the site's chapter
                // template; for example, a template "x/[chapterid].html" with url "1001" gives
                // "x/1001.html".
                bookChapterBean.setChapterId(list.getUrl());
                bookChapterBean.setSiteKey(response.body().getData().getSiteId());
                bookChapterBean.setUrl(response.body().getData().getChapter().replace("[chapterid]", list.getUrl()));
                this.presenter.bookChapterList.add(bookChapterBean);
            }
        } else {
            // An empty catalogue must not be reused, and with IF_NONE_CACHE_REQUEST a stored entry
            // would keep answering, so the entry is removed using the same key that
            // getNovelChapter built.
            CacheManager.getInstance().remove("cache_chapter_bookId_" + this.presenter.bookId + "_siteId_" + this.presenter.siteId + "_updateTime_" + this.updateTime);
        }
        // setNewSite created this list empty, so its size counts only the chapters from this
        // response.
        if (this.presenter.bookChapterList.size() > 0) {
            this.presenter.mCollBook.setSiteId(this.presenter.siteId);
            this.presenter.mCollBook.setBookChapters(this.presenter.bookChapterList);
            this.presenter.mCollBook.setBookChapter(new Gson().toJson(this.presenter.bookChapterList));
            this.presenter.mCollBook.setChaptersCount(this.presenter.bookChapterList.size());
            //缓存书目录
            BookUtils.getInstance().saveDir(this.presenter.bookChapterList);
            //删除章节数据
            BookChapterHelper.getsInstance().removeBookChapters(this.presenter.bookId);
            //存储到数据库
            BookChapterHelper.getsInstance().saveBookChaptersWithAsync(this.presenter.bookChapterList);
            //修改书源更新时间以及书籍更新时间
            BookResourceHelper.getsInstance().changeResourceUpdate(this.presenter.bookId, this.presenter.siteId);
            this.presenter.b.dismissDialog();

            //成功继续下一步
            this.presenter.mView.changeSuccess(this.presenter.bookId, this.presenter.siteId, this.presenter.mCollBook);
            MyToastUtil.show("换源成功");
        } else {
            this.presenter.b.dismissDialog();
            this.presenter.mView.changeFail();
            MyToastUtil.show("换源失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 961, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
        this.presenter.mView.changeFail();
        // The dialog is dismissed here as well, so a failed request does not leave it open.
        this.presenter.b.dismissDialog();
    }

    @Override
    public void onComplete() {
    }
}
