/*
 * Opens the random read screen from the choice page header and checks its first page, the shelf
 * toggle, changing book and the error page. The page loader is private in the activity, so the
 * helpers read it, its current page and its chapter list by reflection. waitForPage polls these
 * until a chapter-one page is ready. The last part runs one of the presenter's download tasks
 * directly on the test thread, to check where a late chapter gets cached.
 */
package com.rennevan.discover;

import android.view.View;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.random.RandomPageLoader;
import com.rennevan.module.book.ui.random.RandomReadActivity;
import com.rennevan.module.book.ui.random.RandomReadPresenter;
import com.rennevan.ui.find.tab.bean.RandomReadBean;
import com.rennevan.module.book.manager.BookManager;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.base.manager.ConfigManager;
import com.rennevan.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Random read from the choice page. */
public class RandomReadTest extends DiscoverTest {

    /**
     * Reads the activity's private loader field; the other helpers all go through it.
     */
    static RandomPageLoader loader(RandomReadActivity read) throws Exception {
        Field f = RandomReadActivity.class.getDeclaredField("mPageLoader");
        f.setAccessible(true);
        return (RandomPageLoader) f.get(read);
    }

    /** The lines of the page on screen. */
    @SuppressWarnings("unchecked")
    static String page(RandomReadActivity read) throws Exception {
        Field cur = RandomPageLoader.class.getDeclaredField("mCurPage");
        cur.setAccessible(true);
        Object p = cur.get(loader(read));
        // Before any page exists the result is empty, so a check in waitForPage fails instead of
        // throwing.
        if (p == null) {
            return "";
        }
        Field lines = p.getClass().getDeclaredField("lines");
        lines.setAccessible(true);
        // The page's lines are joined with no separator, so the result is the page text as one
        // string.
        return String.join("", (List<String>) lines.get(p));
    }

    static void waitForPage(RandomReadActivity read, String notThis) {
        // The lambda cannot throw checked reflection exceptions, so they are wrapped. The page
        // must have status 2, start with "第一章" and differ from notThis. With null, equals is
        // false, so any such page passes.
        waitUntil(() -> {
            try {
                layoutPhone(read);
                return loader(read).getPageStatus() == 2 && page(read).startsWith("第一章") && !page(read).equals(notThis);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void randomReadOpensABookAtChapterOneAndChangesBook() throws Exception {
        MainActivity main = openMain();
        // The random read entry sits in the choice page header. The next started activity must
        // exist before next can create it.
        tap(ChoiceListsTest.header(main).findViewById(R.id.id_rl_random_read));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        RandomReadActivity read = next(main, RandomReadActivity.class);
        View screen = read.getWindow().getDecorView();
        waitForPage(read, null);
        String first = page(read);
        // The title stays sealed until the book is on the shelf; the page holds chapter 1's text.
        assertEquals("书名被封印", text(screen, R.id.id_tv_book_name));
        assertEquals(0, loader(read).getChapterPos());
        assertTrue(first.length() > 40);

        // Adding to the shelf reveals the real title, which is why the title is read only after
        // the tap. A second tap removes the book from the shelf database and resets the button
        // text.
        tap(screen.findViewById(R.id.id_ll_add_shelf));
        String title = text(screen, R.id.id_tv_book_name);
        assertEquals("已加入书架", text(screen, R.id.id_tv_add_shelf));
        List<CollBookBean> shelf = CollBookHelper.getsInstance().findAllBooks();
        assertEquals(1, shelf.size());
        assertEquals(title, shelf.get(0).getTitle());
        tap(screen.findViewById(R.id.id_ll_add_shelf));
        assertEquals("添加到书架", text(screen, R.id.id_tv_add_shelf));
        assertTrue(CollBookHelper.getsInstance().findAllBooks().isEmpty());

        // The first chapter of the first book is kept before the book changes, for the cache check
        // at the end.
        TxtChapter late = chapters(read).get(0);
        // "Change book" brings another random book, again at chapter 1 (the same one may come up again).
        for (int i = 0; i < 8 && page(read).equals(first); i++) {
            tap(screen.findViewById(R.id.id_ll_change_book));
            waitUntil(() -> { try { return loader(read).getPageStatus() == 2; } catch (Exception e) { throw new RuntimeException(e); } });
            layoutPhone(read);
            idle();
        }
        waitForPage(read, first);
        assertEquals(0, loader(read).getChapterPos());

        // A chapter of the first book that arrives only now is kept with that book.
        BookManager.deleteChapterCache(late.getBookId(), late.getSiteId(), late.getChapterId());
        // Looks up a nested Runnable class of the presenter by name. Its constructor takes the
        // presenter, a chapter and the site's rule list. Running it with the old chapter must
        // still cache that chapter under the first book's ids.
        Constructor<?> download = Class.forName(RandomReadPresenter.class.getName() + "$6")
                .getDeclaredConstructor(RandomReadPresenter.class, TxtChapter.class, List.class);
        download.setAccessible(true);
        ((Runnable) download.newInstance(read.presenter, late, ConfigManager.getInstance().getConfigInfoContent(late.getSiteId()))).run();
        assertTrue(BookManager.isChapterCached(late.getBookId(), late.getSiteId(), late.getChapterId()));
    }

    @Test
    public void aCatalogueThatFailsShowsTheErrorPage() throws Exception {
        MainActivity main = openMain();
        tap(ChoiceListsTest.header(main).findViewById(R.id.id_rl_random_read));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The bean passed to the screen is read from the pending intent before the activity
        // exists. This lets hideBooks act on that book before the screen loads its catalogue.
        RandomReadBean bean = shadowOf(main).peekNextStartedActivity().getParcelableExtra("bean");
        hideBooks(bean.getId());
        RandomReadActivity read = next(main, RandomReadActivity.class);
        // 9: the loader's error page, in place of the loading page.
        waitUntil(() -> { try { return loader(read).getPageStatus() == 9; } catch (Exception e) { throw new RuntimeException(e); } });
    }

    @SuppressWarnings("unchecked")
    static List<TxtChapter> chapters(RandomReadActivity read) throws Exception {
        // Reads the loader's private chapter list, which holds the chapters of the book being
        // shown.
        Field f = RandomPageLoader.class.getDeclaredField("chapterList");
        f.setAccessible(true);
        return (List<TxtChapter>) f.get(loader(read));
    }
}
