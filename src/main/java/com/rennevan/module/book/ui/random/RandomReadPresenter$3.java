/*
 * Handles the catalogue response requested by loadChapters. Each entry of the response list
 * becomes a BookChapterBean whose URL comes from the response's chapter template, and the finished
 * list goes to the view. An empty catalogue makes the presenter fetch another random book.
 * Subscriptions are registered with the presenter so they can be disposed together.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.ui.find.detail.bean.ChapterBean;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RandomReadPresenter$3
        implements Observer<HttpResponse<ChapterBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadPresenter presenter;

    RandomReadPresenter$3(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 680, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        throwable.printStackTrace();
        OkGoUtil.exception(throwable, false);
        // The error is shown on the view, so the reader is not left waiting on a failed catalogue.
        this.presenter.mView.errorChapters();
    }

    @Override
    public void onNext(HttpResponse<ChapterBean> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 679, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The presenter's list is reused across responses, so it is cleared first; otherwise
        // chapters from an earlier book or retry would stay in front of the new ones.
        if (this.presenter.newbookChapterList != null) {
            this.presenter.newbookChapterList.clear();
        } else {
            this.presenter.newbookChapterList = new ArrayList<>();
        }
        if ((response.data.getList() != null) && (!response.data.getList().isEmpty())) {
            // 解析章节目录列表
            for (ChapterBean.ListBean listBean : response.data.getList()) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                bookChapterBean.setBookId(String.valueOf(this.presenter.bookId));
                bookChapterBean.setName(listBean.getName());
                bookChapterBean.setSiteId(response.data.getSiteId());
                bookChapterBean.setChapterId(listBean.getUrl());
                bookChapterBean.setSiteKey(response.data.getSiteId());
                // Every "[chapterid]" in the template is replaced by the entry's url: a template
                // ending in "/[chapterid].html" with entry url "123" gives "/123.html". The same
                // entry url is also kept as the chapter id.
                bookChapterBean.setUrl(response.data.getChapter().replace("[chapterid]", listBean.getUrl()));
                this.presenter.newbookChapterList.add(bookChapterBean);
            }
            this.presenter.mView.bookChapters(this.presenter.newbookChapterList);
        } else {
            // A source with no chapters is treated as an unreadable book, so a new random book is
            // requested instead of showing an empty reader.
            this.presenter.getRandomBookData();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 678, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.presenter.addDisposable(disposable);
    }
}
