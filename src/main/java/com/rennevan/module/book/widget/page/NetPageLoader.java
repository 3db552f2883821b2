package com.rennevan.module.book.widget.page;

import com.rennevan.module.book.db.entity.BookChapterBean;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.utils.MyToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loader for network books. The chapters come from the catalogue (index 0 is the cover entry) and
 * a chapter's text is read from its cache file. A chapter that is not cached yet yields no pages:
 * the page stays in the loading state, the chapter change reaches the reading screen, whose
 * presenter downloads the text, and the screen's refreshChapterList call then opens it.
 */
public class NetPageLoader extends PageLoader {

    public NetPageLoader(PageView pageView) {
        super(pageView);
    }

    /**
     * The first call opens the book at the recorded (or chosen) chapter. Later calls, e.g. after
     * the catalogue was fetched again, keep the position and only take the new book and chapters.
     */
    @Override
    public void openBook(CollBookBean book, String chapterId, BookRecordBean bookRecord, List<TxtChapter> chapterList) {
        if (mBookOpened) {
            refreshBookBean(book);
            takeChapters(chapterList);
            return;
        }
        if (book.getBookChapters() == null) {
            // A book opened before its catalogue was ever stored: PageLoader checks the recorded
            // chapter against this list.
            book.setBookChapters(new ArrayList<>());
        }
        super.openBook(book, chapterId, bookRecord, chapterList);
        takeChapters(chapterList);
        if (mChapters.isEmpty()) {
            return;
        }
        if (mChapterIndex >= mChapters.size()) {
            mChapterIndex = mChapters.size() - 1;
        }
        if (mChapterIndex < 0) {
            mChapterIndex = 0;
        }
        // Marks the book as read now, so a later opening takes up its stored record.
        saveInitRecord();
        skipToChapter(mChapterIndex);
    }

    @Override
    public void refreshChapterList(CollBookBean book, List<TxtChapter> list) {
        refreshBookBean(book);
        takeChapters(list);
        // A chapter waiting for its text is opened once the text has arrived (and the page has its size).
        if (mPageStatus == STATUS_LOADING && mPageView != null && mPageView.isPrepare() && !mChapters.isEmpty() && isCached(mChapterIndex)) {
            openChapter();
        }
    }

    /**
     * Pages can only be cut once the view has its size: a chapter whose text arrived before that is
     * opened now.
     */
    @Override
    public void setDisplaySize(int width, int height) {
        super.setDisplaySize(width, height);
        if (mPageStatus == STATUS_LOADING && !mChapters.isEmpty() && isCached(mChapterIndex)) {
            openChapter();
        }
    }

    @Override
    public void setChapterList(List<BookChapterBean> response, List<TxtChapter> list) {
        takeChapters(list);
        if (mChapterIndex >= mChapters.size() && !mChapters.isEmpty()) {
            mChapterIndex = mChapters.size() - 1;
        }
        // The directory reads the chapters from BookUtils.
        BookUtils.getInstance().setmTxtChapters(mChapters);
        if (mPageChangeListener != null) {
            mPageChangeListener.onCategoryFinish(mChapters);
        }
    }

    /**
     * Going back onto a chapter that is not cached yet would leave no page to show, so the
     * download is requested and the turn waits for it.
     */
    @Override
    public boolean prevChapter() {
        int prev = mChapterIndex - 1;
        if (prev >= 0 && prev < mChapters.size() && !isCached(prev)) {
            if (mPageChangeListener != null) {
                int end = Math.min(prev + 3, mChapters.size());
                mPageChangeListener.onLoadChapter(mChapters, prev, new ArrayList<>(mChapters.subList(prev, end)));
            }
            MyToastUtil.show("正在加载中，请稍等");
            return false;
        }
        return super.prevChapter();
    }

    @Override
    public List<TxtPage> loadPageList(int chapterIndex) {
        if (mChapters == null || chapterIndex < 0 || chapterIndex >= mChapters.size()) {
            return null;
        }
        TxtChapter chapter = mChapters.get(chapterIndex);
        if (chapter.isCover()) {
            return coverPages(mBook);
        }
        if (!isCached(chapterIndex)) {
            return null;
        }
        File file = BookManager.getBookFile(mBook.get_id(), siteId(chapter), chapter.getChapterId());
        try {
            return parsePages(chapter, new BufferedReader(new FileReader(file)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isCached(int index) {
        TxtChapter chapter = mChapters.get(index);
        return chapter.isCover() || (chapter.getChapterId() != null
                && BookManager.isChapterCached(mBook.get_id(), siteId(chapter), chapter.getChapterId()));
    }

    /**
     * Chapter files are kept under the book's current source, as the presenter saves them.
     */
    private String siteId(TxtChapter chapter) {
        return mBook.getSiteId() != null ? mBook.getSiteId() : chapter.getSiteId();
    }

    private void takeChapters(List<TxtChapter> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The cover entry is drawn with the book's title while it loads.
        if (list.get(0).isCover() && list.get(0).getName() == null && mBook != null) {
            list.get(0).setName(mBook.getTitle());
        }
        mChapters = list;
    }

    /**
     * The single page of the cover entry.
     */
    static List<TxtPage> coverPages(CollBookBean book) {
        TxtPage page = new TxtPage();
        page.setCoverPage(true);
        page.setPosition(0);
        page.setTitle(book != null ? book.getTitle() : "");
        page.setLines(new ArrayList<>());
        page.setParagraphs(new ArrayList<>());
        page.setParaToLine(new ArrayList<>());
        List<TxtPage> pages = new ArrayList<>(1);
        pages.add(page);
        return pages;
    }
}
