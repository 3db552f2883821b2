/*
 * Drives the random reader's pages from cached chapter files. openBook converts the book's chapter
 * beans into TxtChapter items, keeps the saved position in range and asks for the current chapter,
 * and skipToChapter and forward turns ask again for the chapter they land on. loadPageList returns
 * pages only when the chapter's cache file exists and null otherwise, so the view has no pages
 * until the screen has downloaded the text and reopened the chapter.
 */
package com.rennevan.module.book.ui.random;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.utils.MyToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loader of the random reader (network books, no cover entry). A chapter's text is read from its
 * cache file; when it is missing, the screen is asked through onLoadChapter to download it, and
 * its finishChapters call opens the chapter once the text is there.
 */
public class RandomNetPageLoader extends RandomPageLoader {

    public RandomNetPageLoader(RandomPageView pageView) {
        super(pageView);
    }

    @Override
    public void openBook(CollBookBean collBook, String chapterId, int pageIndex) {
        // When the loader already has a book, only the book bean and the chapter list are swapped;
        // position and page status are left as they are.
        if (bookOpen) {
            // A new random book on an open loader is taken over by skipToChapter.
            refreshBookBean(collBook);
            refreshChapterList(collBook);
            return;
        }
        super.openBook(collBook, chapterId, pageIndex);
        refreshChapterList(collBook);
        if (chapterList.isEmpty()) {
            return;
        }
        // A saved position past the end, e.g. 40 in a 30-chapter list, or below zero falls back to
        // the first chapter.
        if (chapterPos >= chapterList.size() || chapterPos < 0) {
            chapterPos = 0;
        }
        // Status 1 is the value nextChapter checks before it requests the next chapter's download.
        pageStatus = 1;
        requestChapter(chapterPos);
    }

    @Override
    public void refreshChapterList(CollBookBean updateCollBook) {
        collBook = updateCollBook;
        // The list is rebuilt from the beans on every call, so any per-chapter state held in the
        // old TxtChapter objects is dropped.
        chapterList = convert(updateCollBook.getBookChapters());
    }

    @Override
    public void setChapterList(List<BookChapterBean> chapterBeans) {
        chapterList = convert(chapterBeans);
    }

    @Override
    public void skipToChapter(int pos) {
        super.skipToChapter(pos);
        requestChapter(pos);
    }

    @Override
    boolean nextChapter() {
        boolean changed = super.nextChapter();
        // A turn that did not change chapter requests nothing.
        if (changed && pageStatus == 1) {
            requestChapter(chapterPos);
        }
        return changed;
    }

    /**
     * Going back onto a chapter that is not cached yet would leave no page to show, so the
     * download is requested and the turn waits for it.
     */
    @Override
    public boolean prevChapter() {
        int prev = chapterPos - 1;
        // Example: on chapter 5 with chapter 4 not cached, chapter 4 is requested and false is
        // returned; on chapter 0 prev is -1, so the check is skipped and the base class decides.
        if (chapterList != null && prev >= 0 && prev < chapterList.size() && !isCached(chapterList.get(prev))) {
            requestChapter(prev);
            MyToastUtil.show("正在加载中，请稍等");
            return false;
        }
        return super.prevChapter();
    }

    @Override
    public List<TxtPage> loadPageList(int pos) {
        if (chapterList == null || pos < 0 || pos >= chapterList.size()) {
            return null;
        }
        TxtChapter chapter = chapterList.get(pos);
        if (!isCached(chapter)) {
            return null;
        }
        // The cache file is found by book id, site id and chapter id, the same three keys isCached
        // checks.
        File file = BookManager.getBookFile(collBook.get_id(), collBook.getSiteId(), chapter.getChapterId());
        try {
            return analyzeChapter(chapter, new BufferedReader(new FileReader(file)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A chapter without an id counts as not cached, so it is never read from disk.
     */
    private boolean isCached(TxtChapter chapter) {
        return chapter.getChapterId() != null
                && BookManager.isChapterCached(collBook.get_id(), collBook.getSiteId(), chapter.getChapterId());
    }

    private void requestChapter(int pos) {
        if (pageChangeListener != null && chapterList != null && pos >= 0 && pos < chapterList.size()) {
            pageChangeListener.onLoadChapter(chapterList, pos);
        }
    }

    private static List<TxtChapter> convert(List<BookChapterBean> beans) {
        List<TxtChapter> chapters = new ArrayList<>();
        if (beans == null) {
            return chapters;
        }
        for (int i = 0; i < beans.size(); i++) {
            BookChapterBean bean = beans.get(i);
            TxtChapter chapter = new TxtChapter();
            chapter.setBookId(bean.getBookId());
            chapter.setName(bean.getName());
            chapter.setSiteId(bean.getSiteId());
            chapter.setChapterId(bean.getChapterId());
            chapter.setUrl(bean.getUrl());
            // Sort is the place in the list, not a value from the bean, and the boolean
            // contentIsNull is stored as 1 or 0.
            chapter.setSort(i);
            chapter.setReaded(bean.getIsReaded());
            chapter.setCache(bean.getIsCache());
            chapter.setContentIsNull(bean.getContentIsNull() ? 1 : 0);
            chapters.add(chapter);
        }
        return chapters;
    }
}
