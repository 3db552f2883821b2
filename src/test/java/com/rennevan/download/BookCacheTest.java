/*
 * Downloads two books through their detail pages, then uses the cache screen under Settings to
 * delete one and clear the rest. After each step it checks the cache folders and the database.
 * cached looks for chapter files on disk, and row lays the list out so its rows can be read and
 * clicked.
 */
package com.rennevan.download;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.R;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.helper.BookChapterHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.ui.mine.setting.cache.BookCacheActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cache manager in Settings lists the downloaded books, deletes one, and clears all. */
public class BookCacheTest extends LaunchedAppTest {

    @Test
    public void deletingOneBookAndClearingAll() {
        sharedToday();
        launch();
        download("10003", "《江城夜行人》缓存完成");
        download("10010", "《锦绣田园小娘子》缓存完成");
        assertTrue(cached("10003") && cached("10010"));

        MainActivity main = MainActivity.instance;
        click(main, R.id.id_ly_mine);
        click(main, R.id.id_img_set);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.id_ll_book_cache);
        BookCacheActivity cache = next(setting, BookCacheActivity.class);
        RecyclerView list = cache.findViewById(R.id.id_rv);
        assertEquals(2, list.getAdapter().getItemCount());

        View row = row(list, 0);
        String name = text(row, R.id.id_tv_name);
        // The test does not rely on the list order, so the book to delete is picked from the first
        // row's name and the other book is kept.
        String deleted = name.contains("江城夜行人") ? "10003" : "10010";
        String kept = deleted.equals("10003") ? "10010" : "10003";
        row.findViewById(R.id.id_img_clear).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(cached(deleted));
        assertTrue(cached(kept));
        // A deleted book keeps its database row, but its state returns to 0. The one remaining row
        // must then show the other book.
        assertEquals(0, CollBookHelper.getsInstance().findBookById(deleted).getBookState());
        assertFalse(text(row(list, 0), R.id.id_tv_name).equals(name));

        click(cache, R.id.id_tv_right);
        // The clear-all confirmation is a dialog fragment tagged "BookCacheActivity", and its
        // positive button empties the list.
        DialogFragment confirm = (DialogFragment) cache.getSupportFragmentManager().findFragmentByTag("BookCacheActivity");
        confirm.getDialog().findViewById(R.id.id_tv_positive).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(cached(kept));
        // As after a single delete, nothing of the book is still marked downloaded.
        assertEquals(0, CollBookHelper.getsInstance().findBookById(kept).getBookState());
        // Clearing all also leaves no chapter rows marked as cached for the kept book.
        assertTrue(BookChapterHelper.getsInstance().findBookChapterWithCacheByBookId(kept).isEmpty());
    }

    /** Opens the book's page from a shared link and downloads it, to the end. */
    void download(String bookId, String done) {
        NovelDetailActivity detail = detail(bookId);
        click(detail, R.id.id_ll_download);
        // The download counts as finished when the toast shows the exact text the caller passes.
        waitUntil(() -> done.equals(lastToast()));
    }

    /** Whether any chapter of the book is on the device. */
    static boolean cached(String bookId) {
        // The checked layout is one folder per book with one subfolder per site and chapter files
        // inside; one non-empty site folder is enough.
        File dir = new File(Constant.BOOK_CACHE_PATH, bookId);
        if (!dir.isDirectory()) {
            return false;
        }
        for (File site : dir.listFiles()) {
            // list returns null for an entry that is not a directory, which counts as having no
            // chapters.
            String[] chapters = site.list();
            if (chapters != null && chapters.length > 0) {
                return true;
            }
        }
        return false;
    }

    static View row(RecyclerView list, int position) {
        // Without a measure and layout at a fixed 1080 by 1920, the list may hold no view holder
        // for the position, and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
