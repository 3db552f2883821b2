/*
 * Runs the whole app under Robolectric to check offline book downloads started from a book's
 * detail page, from the reader's cache dialog and from the shelf's edit mode. Most tests first
 * pass the share gate with sharedToday, then call launch so the background services run, then open
 * a screen through detail, reader or the shelf helpers. Each result is judged three ways: by the
 * last toast, by the labels on screen and by the book state read back through CollBookHelper.
 * Tests that take the server down bring it back in a finally block, so a failed assertion does not
 * leave it down for later tests.
 */
package com.rennevan.download;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.read.dialog.cache.BookCacheDialog;
import com.rennevan.module.book.ui.scan.BookScanActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.share.ShareActivity;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading books for offline reading, from the reader, the detail and the shelf. */
public class DownloadTest extends LaunchedAppTest {

    /**
     * After a full download from the detail page, the server is taken down, so the reader can only
     * get the chapter from what was stored on the device.
     */
    @Test
    public void detailDownloadsTheWholeBook() throws Exception {
        // Without this the download tap opens the share screen instead, as
        // withoutARecentShareTheGateOpensTheShareScreen shows.
        sharedToday();
        launch();
        NovelDetailActivity detail = detail("10003");
        click(detail, R.id.id_ll_download);
        // The completion toast is the first sign that the download thread has finished, so the
        // later checks only run after it appears.
        waitUntil(() -> "《江城夜行人》缓存完成".equals(lastToast()));
        assertEquals("已下载", text(detail.getWindow().getDecorView(), R.id.id_tv_download));
        CollBookBean book = CollBookHelper.getsInstance().findBookById("10003");
        // This file expects state 3 after a finished download, 4 after a failed one, and 0 for a
        // book that was never queued.
        assertEquals(3, book.getBookState());

        serverDown();
        try {
            BookReadActivity reader = reader(detail);
            click(reader, R.id.id_img_seekbar_next);
            // reader() also waits for the status to leave 1; the test then requires 2 (chapter
            // text) and not 3 (load error).
            waitUntil(() -> pageStatus(reader) != 1);
            assertEquals(2, pageStatus(reader));
            assertTrue(pageText(reader).contains(CHAPTER_1_OF_10003));
        } finally {
            // This runs even when an assertion above fails, so the next test finds the server up.
            serverUp();
        }
    }

    /**
     * The dialog is opened from the reader, so the range it downloads starts at the reader's
     * current chapter.
     */
    @Test
    public void readerCacheDialogDownloadsTheChaptersFromTheCurrentOne() {
        sharedToday();
        launch();
        BookReadActivity reader = reader(detail("10001"));
        click(reader, R.id.id_ll_download);
        BookCacheDialog dialog = (BookCacheDialog) waitForDialog();
        // The add control is tapped before the normal-download option, which is the order the
        // dialog is used in.
        dialog.findViewById(R.id.id_tv_add).performClick();
        dialog.findViewById(R.id.id_ll_download_normal).performClick();
        // idle runs the work the click posted, so the in-progress panel is visible before the
        // assertion reads it.
        idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_ll_download_in).getVisibility());
        waitUntil(() -> "《星河剑冢》缓存完成".equals(lastToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_ll_download_complete).getVisibility());
        CollBookBean book = CollBookHelper.getsInstance().findBookById("10001");
        assertEquals(3, book.getBookState());
        // Downloading from the reader also leaves the book on the shelf, which this test requires.
        assertTrue(book.getIsShelf());
    }

    /**
     * The book is put on the shelf from its detail page and then downloaded from the shelf's edit
     * mode rather than from the detail page.
     */
    @Test
    public void shelfEditModeDownloadsTheSelectedBooks() {
        sharedToday();
        launch();
        NovelDetailActivity detail = detail("10005");
        click(detail, R.id.id_ll_add);
        // The shelf save is only polled, not assumed, because the stored book may show up after
        // the click returns.
        waitUntil(() -> {
            CollBookBean b = CollBookHelper.getsInstance().findBookById("10005");
            return b != null && b.getIsShelf();
        });
        MainActivity main = MainActivity.instance;
        click(main, R.id.id_ly_shelf);
        editAllAndDownload(main);
        assertEquals("已加入下载队列", lastToast());
        waitUntil(() -> "《青灯照剑》缓存完成".equals(lastToast()));
        assertEquals(3, CollBookHelper.getsInstance().findBookById("10005").getBookState());
        RecyclerView shelf = main.findViewById(R.id.id_rv);
        // The shelf row's process label changes only after the stored state, so it is polled
        // separately.
        waitUntil(() -> "完成".equals(shelfRowProcess(shelf, "青灯照剑")));
    }

    /** The download mark on the shelf row of the book (list mode). */
    static String shelfRowProcess(RecyclerView shelf, String title) {
        // Scans every adapter position and returns the process label of the first row whose name
        // equals the title.
        for (int i = 0; i < shelf.getAdapter().getItemCount(); i++) {
            View row = BookCacheTest.row(shelf, i);
            View name = row.findViewById(R.id.id_tv_name);
            // Rows without a name view are skipped, so the cast is never applied to a missing
            // view.
            if (name != null && title.equals(((android.widget.TextView) name).getText().toString())) {
                return text(row, R.id.id_tv_process);
            }
        }
        // null when no row carries the title, which makes a waitUntil on it keep polling.
        return null;
    }

    /**
     * No sharedToday here, so the download tap has to go to the share screen and must leave the
     * book unqueued.
     */
    @Test
    public void withoutARecentShareTheGateOpensTheShareScreen() {
        launch();
        NovelDetailActivity detail = detail("10003");
        click(detail, R.id.id_ll_download);
        // getNextStartedActivity also removes the intent from the queue of started activities.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("免费下载", text(detail.getWindow().getDecorView(), R.id.id_tv_download));
        CollBookBean book = CollBookHelper.getsInstance().findBookById("10003");
        // The book may never have been saved at all; if it was saved, its state must still be 0.
        assertTrue(book == null || book.getBookState() == 0);
    }

    @Test
    public void aBookOfASiteWithoutRulesFails() {
        sharedToday();
        // Rules of the current version are stored, but none for site 1 (the only site of 10003).
        MySharedPreUtil.getInstance().putString("config_version", "3");
        MySharedPreUtil.getInstance().putString("config_info",
                "{\"code\":0,\"msg\":\"success\",\"data\":[{\"id\":\"2\",\"charset\":\"gbk\",\"rules\":[\"div.txt\"]}]}");
        launch();
        NovelDetailActivity detail = detail("10003");
        click(detail, R.id.id_ll_download);
        waitUntil(() -> "书籍来源出现异常，下载失败，请稍候尝试".equals(lastToast()));
        // State 4 is the failure state; the detail page's label is not checked here.
        assertEquals(4, CollBookHelper.getsInstance().findBookById("10003").getBookState());
    }

    /**
     * The download is cut after its first chapter and must resume from there once the connection
     * broadcast says connected again.
     */
    @Test
    public void aLostConnectionPausesTheDownloadUntilItComesBack() throws Exception {
        sharedToday();
        launch();
        NovelDetailActivity detail = detail("10003");
        View page = detail.getWindow().getDecorView();
        click(detail, R.id.id_ll_download);
        // 33.33% is 1 of 3 chapters (1 / 3 × 100), so the network is cut right after the first
        // chapter is stored.
        waitUntil(() -> "33.33%".equals(text(page, R.id.id_tv_download)));
        network(false);
        // The server also goes down, so a download that ignored the broadcast would fail instead
        // of silently finishing.
        serverDown();
        try {
            // Five seconds gives a download that was not paused enough time to move past chapter 1
            // or change the label.
            Thread.sleep(5000);
            idle();
            CollBookBean book = CollBookHelper.getsInstance().findBookById("10003");
            // Progress still 1 and the label still 33.33% show the download is paused, not failed
            // or reset.
            assertEquals(1, book.getDownloadProgress());
            assertEquals("33.33%", text(page, R.id.id_tv_download));
        } finally {
            serverUp();
        }
        // The broadcast is sent only after serverUp, so the resumed download can reach the server.
        network(true);
        waitUntil(() -> "《江城夜行人》缓存完成".equals(lastToast()));
        assertEquals("已下载", text(page, R.id.id_tv_download));
        assertEquals(3, CollBookHelper.getsInstance().findBookById("10003").getBookState());
    }


    /**
     * The reader is moved to the third chapter, after which the cache dialog has nothing left to
     * download.
     */
    @Test
    public void onTheLastChapterTheCacheDialogSaysSo() throws InterruptedException {
        sharedToday();
        launch();
        BookReadActivity reader = reader(detail("10001"));
        for (int i = 1; i <= 3; i++) {
            // chapter copies i so the lambda below can capture an effectively final value.
            int chapter = i;
            Thread.sleep(800); // the reader drops a tap within 700 ms of the last
            click(reader, R.id.id_img_seekbar_next);
            // Both the chapter position and a shown page are awaited, so the next tap isn't made
            // while a chapter is still loading.
            waitUntil(() -> loader(reader).getChapterPos() == chapter && pageStatus(reader) == 2);
        }
        assertTrue(pageText(reader).startsWith("第三章"));
        // Same 700 ms rule as in the loop: without the pause the download tap could be dropped.
        Thread.sleep(800);
        click(reader, R.id.id_ll_download);
        BookCacheDialog dialog = (BookCacheDialog) waitForDialog();
        dialog.findViewById(R.id.id_tv_add).performClick();
        dialog.findViewById(R.id.id_ll_download_normal).performClick();
        idle();
        assertEquals("当前已是最后一章", lastToast());
        // State 0 means nothing was queued by the dialog.
        assertEquals(0, CollBookHelper.getsInstance().findBookById("10001").getBookState());
    }

    /**
     * A book the detail page is already downloading is selected again on the shelf, and the shelf
     * must not start a second download.
     */
    @Test
    public void aBookAlreadyDownloadingIsNotQueuedAgainFromTheShelf() {
        sharedToday();
        launch();
        NovelDetailActivity detail = detail("10005");
        View page = detail.getWindow().getDecorView();
        click(detail, R.id.id_ll_download);
        waitUntil(() -> "33.33%".equals(text(page, R.id.id_tv_download)));
        MainActivity main = MainActivity.instance;
        click(main, R.id.id_ly_shelf);
        editAllAndDownload(main);
        // Progress of at least 1 shows the first download is still running when the shelf's
        // download tap is handled.
        assertTrue(CollBookHelper.getsInstance().findBookById("10005").getDownloadProgress() >= 1);
        // Only the absence of the queue toast is checked; the original download must still finish
        // and update the detail page.
        assertFalse("已加入下载队列".equals(lastToast()));
        waitUntil(() -> "《青灯照剑》缓存完成".equals(lastToast()));
        assertEquals("已下载", text(page, R.id.id_tv_download));
    }

    @Test
    public void aLocalBookIsNotDownloaded() throws Exception {
        sharedToday();
        // External storage has to report as mounted for the file below to be written and found by
        // the scan.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File txt = new File(Environment.getExternalStorageDirectory(), "旧港夜话.txt");
        txt.getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(txt), "UTF-8")) {
            // 40 chapter headings, each followed by 40 lines of text, give the scan a readable
            // text book.
            for (int i = 1; i <= 40; i++) {
                w.write("第" + i + "章 夜雨\n");
                for (int j = 0; j < 40; j++) {
                    w.write("　　港口的灯一盏盏亮起来，雨落在旧码头的木板上，远处有船鸣笛。\n");
                }
            }
        }
        launch();
        // Tab 0 is the screen whose more menu offers the scan entry.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 0));
        click(main, R.id.id_img_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_rl_scan).performClick();
        idle();
        BookScanActivity scan = next(main, BookScanActivity.class);
        click(scan, R.id.id_tv_scan);
        RecyclerView found = scan.findViewById(R.id.id_rv);
        // The loading view must also be gone, so the single row is final before it is tapped.
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && scan.findViewById(R.id.id_rl_loading).getVisibility() != View.VISIBLE);
        BookCacheTest.row(found, 0).performClick();
        idle();
        click(scan, R.id.id_tv_right);
        // A scanned book is stored under its file's absolute path as its id.
        CollBookBean local = CollBookHelper.getsInstance().findBookById(txt.getAbsolutePath());
        assertTrue(local.isLocal());

        // MainActivity is started again so the shelf lists the book just added.
        main = start(MainActivity.class, new Intent().putExtra("tab", 0));
        int toasts = ShadowToast.shownToastCount();
        editAllAndDownload(main);
        // The toast count is unchanged, so the shelf showed no message at all for a local book.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(0, CollBookHelper.getsInstance().findBookById(txt.getAbsolutePath()).getBookState());
    }

    /**
     * The shelf entry has no chapter list, so the download has to fetch the catalogue before it
     * can store chapters.
     */
    @Test
    public void aShelfBookWithoutItsCatalogueFetchesItFirst() {
        sharedToday();
        onTheShelfWithoutCatalogue("10006", "末日信标", "2");
        launch();
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 0));
        editAllAndDownload(main);
        assertEquals("已加入下载队列", lastToast());
        waitUntil(() -> "《末日信标》缓存完成".equals(lastToast()));
        CollBookBean book = CollBookHelper.getsInstance().findBookById("10006");
        assertEquals(3, book.getBookState());
        assertTrue(book.getBookChaptersList().size() > 0);
        // Progress equal to the catalogue size means every fetched chapter was downloaded.
        assertEquals(book.getBookChaptersList().size(), book.getDownloadProgress());
        assertTrue(BookCacheTest.cached("10006"));
    }

    /**
     * The server refuses the catalogue of this id, so the download must end in the failure state 4
     * with the catalogue toast.
     */
    @Test
    public void aBookWhoseCatalogueTheServerRefusesFails() {
        sharedToday();
        onTheShelfWithoutCatalogue("19999", "已下架的书", "1");
        launch();
        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 0));
        editAllAndDownload(main);
        waitUntil(() -> "书籍目录出现异常，下载失败，请稍候尝试".equals(lastToast()));
        assertEquals(4, CollBookHelper.getsInstance().findBookById("19999").getBookState());
    }

    /** A shelf entry as a cloud sync leaves it: the book's data without its chapter list. */
    static void onTheShelfWithoutCatalogue(String id, String title, String siteId) {
        // Only id, title, site, empty author and cover, and the shelf flag are set; the chapter
        // list is left empty.
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setTitle(title);
        book.setSiteId(siteId);
        book.setAuthor("");
        book.setCover("");
        book.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(book);
    }

    /** Shelf: more, edit, select all, then the bottom bar's download. */
    static void editAllAndDownload(MainActivity main) {
        // Opens the more menu, whose popup holds the edit entry.
        click(main, R.id.id_img_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_rl_edit).performClick();
        idle();
        click(main, R.id.id_tv_edit_all);
        // After edit mode starts, the bottom bar is the latest popup window, so its download item
        // is looked up there.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_ll_download).performClick();
        // idle lets the posted download work start before the caller checks toasts.
        idle();
    }
}
