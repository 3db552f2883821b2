/*
 * Background task that downloads one chapter page with Jsoup, extracts its text with the site's
 * content rules, saves it and marks the chapter cached in the database. It reports back only
 * through the presenter's handler. It posts code 2 when the first chapter is empty or its request
 * fails, 1 when the saved chapter is the current one, and 0 when a later chapter's request fails.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.base.manager.ConfigManager;
import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.BookResourceHelper;
import com.rennevan.module.book.utils.BookSaveUtils;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class RandomReadPresenter$6
        implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TxtChapter chapter;
    final List configInfo;
    final RandomReadPresenter presenter;

    RandomReadPresenter$6(RandomReadPresenter presenter, TxtChapter chapter, List configInfo) {
        this.presenter = presenter;
        this.chapter = chapter;
        this.configInfo = configInfo;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // This is a blocking request with a 20000 ms timeout, so it must run off the main
            // thread; a timeout surfaces as the IOException handled below.
            Document document = Jsoup.connect(this.chapter.getUrl()).timeout(20000).get();
            String content = ConfigManager.getInstance().doc2String(document, this.configInfo, this.chapter.getSiteId());
            // The contentIsNull result is stored on the chapter record. A book change happens only
            // when that result is 1 and the chapter's sort is 0.
            int isNull = MyValidator.contentIsNull(content, 1);
            if ((isNull == 1) && (this.chapter.getSort() == 0)) { // 第一章为空
                Logger.e("章节内容为空", new Object[0]);
                this.presenter.handler.sendEmptyMessage(2);
                return;
            }
            // Saved under the chapter's own book and site: after a book change, a late chapter
            // still belongs to the book it was fetched for.
            BookSaveUtils.getInstance().saveChapterInfo(this.chapter.getBookId(), this.chapter.getSiteId(), this.chapter.getChapterId(), content);
            BookChapterBean bookChapter = BookChapterHelper.getsInstance().findBookChapterByCid(this.chapter.getBookId(), this.chapter.getChapterId());
            BookResourceHelper.getsInstance().downloadUpdate(this.chapter.getBookId(), this.chapter.getSiteId());
            if (bookChapter != null) {
                bookChapter.setIsCache(true);
                bookChapter.setContentIsNull(isNull);
                BookChapterHelper.getsInstance().saveBookChapter(bookChapter);
            }
            // Only the chapter that loadContent recorded as current notifies the view; the other
            // chapters in the batch are saved without a message.
            if (this.chapter.getChapterId().equals(this.presenter.curChapterId)) {
                this.presenter.handler.sendEmptyMessage(1);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the first chapter fails, the book cannot start, so another book is requested. A
            // later chapter that fails is only reported as an error.
            if (this.chapter.getSort() == 0) { // 第一章
                Logger.e("请求超时", new Object[0]);
                this.presenter.handler.sendEmptyMessage(2);
                return;
            }
            this.presenter.handler.sendEmptyMessage(0);
        }
    }
}
