/*
 * Drives the book reader end to end and holds the helpers that the other reader tests import
 * statically. A reader is opened through the detail page. openFromDetail lets the framework start
 * it, while openKept builds it with a controller that the test later pauses and destroys. The
 * current page is read by reflection from PageLoader's mCurPage. Touch helpers send synthetic
 * MotionEvents to the PageView, then move the app clock 500 ms. The tests cover empty catalogues
 * and chapters, a broken cached cover, resuming from history and the shelf, and paging by tap,
 * swipe, buttons and seek bar.
 */
package com.rennevan.read;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.utils.StringUtils;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.services.DataProcessService;
import com.rennevan.ui.find.detail.NovelDetailActivity;

import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.utils.dialog.TipDialog;

import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.directory.ReadDirectoryFragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import server.TestBooks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reading a book page by page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTest extends AppTest {

    /** The background service WelcomeActivity starts, which stores what the reader posts. */
    static void startDataService() {
        // Only create is run. Tests that then check stored reading records or history call this
        // first.
        Robolectric.buildService(DataProcessService.class).create();
    }

    /**
     * Starts the detail screen, waits for it, clicks its read button, and returns the reader that
     * click started.
     */
    static BookReadActivity openFromDetail(String bookId) {
        NovelDetailActivity detail = start(NovelDetailActivity.class, new Intent().putExtra("bookId", bookId));
        // The button being shown and mCollBookBean being loaded are both awaited before the click.
        waitUntil(() -> detail.findViewById(R.id.id_ll_read).isShown() && field(detail, "mCollBookBean") != null);
        click(detail, R.id.id_ll_read);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return next(detail, BookReadActivity.class);
    }

    static PageView pageView(BookReadActivity a) {
        return a.findViewById(R.id.id_pv_read_page);
    }

    static PageLoader loader(BookReadActivity a) {
        return pageView(a).getPageLoader(false);
    }

    static TxtPage page(BookReadActivity a) {
        try {
            // mCurPage is private, so it is read by reflection. A renamed field fails the test as
            // an AssertionError.
            Field f = PageLoader.class.getDeclaredField("mCurPage");
            f.setAccessible(true);
            return (TxtPage) f.get(loader(a));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String shown(BookReadActivity a) {
        TxtPage p = page(a);
        // A null page gives "". Otherwise the lines are joined with no separator, so a search can
        // match across line breaks on the page.
        return p == null ? "" : String.join("", p.getLines());
    }

    static void waitForPage(BookReadActivity a, int chapter) {
        // Status 2 counts as a loaded page. The empty-chapter test waits for status 4, the error
        // page.
        waitUntil(() -> loader(a).getPageStatus() == 2 && loader(a).getChapterPos() == chapter && page(a) != null);
    }

    /** Like waitUntil, but lets the app's clock run, for steps the app delays. */
    static void waitAdvancing(java.util.function.BooleanSupplier condition) {
        // Allows up to 15 s of real time. Each round moves the app clock 100 ms, then sleeps 20 ms
        // so background threads can post results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are the same instant, and meta state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        // A down and up at one point, then 500 ms of app time before the caller checks the result.
        advance(500);
    }

    /** A finger drawn across the page, from right to left (forward) or left to right (back). */
    static void swipe(View v, boolean forward) {
        // Starts and ends 20 px inside the edges at mid-height. On a 320 px view a forward swipe
        // moves from 300 through 244, 188, 132 and 76 to 20 in five MOVE events.
        float y = v.getHeight() / 2f, from = forward ? v.getWidth() - 20 : 20, to = forward ? 20 : v.getWidth() - 20;
        touch(v, MotionEvent.ACTION_DOWN, from, y);
        for (int i = 1; i <= 5; i++) {
            touch(v, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y);
        }
        touch(v, MotionEvent.ACTION_UP, to, y);
        advance(500);
    }

    static void tapRight(BookReadActivity a) {
        View v = pageView(a);
        // 10 px in from the bottom-right corner; tapLeft uses the bottom-left corner and tapCentre
        // the middle, which opens the menu.
        tap(v, v.getWidth() - 10, v.getHeight() - 10);
    }

    static void tapLeft(BookReadActivity a) {
        View v = pageView(a);
        tap(v, 10, v.getHeight() - 10);
    }

    static void tapCentre(BookReadActivity a) {
        View v = pageView(a);
        tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A menu control, past the reader's 700 ms double-tap guard. */
    static void menu(BookReadActivity a, int id) {
        // 720 ms leaves a 20 ms margin over the guard, and moving the app clock would not count
        // toward it.
        try {
            Thread.sleep(720); // the guard reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(a, id);
    }

    /** Opens the reader from the detail page and keeps its controller, so the test can close it as Android would. */
    static ActivityController<BookReadActivity> openKept(String bookId) {
        NovelDetailActivity detail = start(NovelDetailActivity.class, new Intent().putExtra("bookId", bookId));
        waitUntil(() -> detail.findViewById(R.id.id_ll_read).isShown() && field(detail, "mCollBookBean") != null);
        click(detail, R.id.id_ll_read);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the reader through create, start and resume. The caller must later wind it
        // down, as close does.
        ActivityController<BookReadActivity> c = Robolectric.buildActivity(BookReadActivity.class, intent).setup();
        idle();
        return c;
    }

    static void back(BookReadActivity a) {
        // Only ACTION_DOWN is dispatched, and queued work then runs.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static TipDialog tipDialog(BookReadActivity a) {
        // The reader's dialogs use the tag "BookReadActivity". This cast expects the leave prompt,
        // while the empty-catalogue test casts the same tag to OnlyTipDialog.
        return (TipDialog) a.getSupportFragmentManager().findFragmentByTag("BookReadActivity");
    }

    /** Ends the screen that finished itself, as Android would. */
    static void close(ActivityController<BookReadActivity> c) {
        // The reader must already have finished itself, for example through a prompt button,
        // before its lifecycle is wound down.
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        idle();
    }

    /**
     * Three newline-separated paragraphs that several tests use as chapter text.
     */
    static final String LONG = "夜色里的小镇安静极了，只有河水还在石桥下慢慢流着，远处偶尔传来几声狗叫。\n"
            + "他推开吱呀作响的木门，屋里的油灯还亮着，桌上摊着一封没写完的信，墨迹早已干透。\n"
            + "窗外起风了，树影在墙上摇来摇去，他坐下来，提起笔，却很久都没有落下一个字。";

    /**
     * Walks from the object's class up through its superclasses. The first class that declares the
     * name wins, so a subclass field hides a same-named field above it. If no class declares it,
     * the test fails.
     */
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    @Test
    public void anEmptyCatalogueShowsTheBookErrorAndCloses() {
        // Book 19001 lists site 1 and no chapter texts.
        TestBooks.add(server(), "19001", "无章之书", Arrays.asList("1"));
        try {
            // a shelf book whose catalogue has become empty, opened as the shelf opens it
            CollBookBean book = new CollBookBean();
            book.set_id("19001");
            book.setTitle("无章之书");
            book.setSiteId("1");
            book.setAuthor("测试作者");
            book.setCategory("玄幻");
            book.setWordNum("0");
            book.setPopularity("0");
            book.setIsShelf(true);
            // Saved as a shelf book on site 1 and opened directly by id, the way the shelf opens
            // it.
            CollBookHelper.getsInstance().saveBook(book);
            BookReadActivity reader = start(BookReadActivity.class, new Intent().putExtra("bookId", "19001"));
            waitUntil(() -> reader.getSupportFragmentManager().findFragmentByTag("BookReadActivity") != null);
            OnlyTipDialog dialog = (OnlyTipDialog) reader.getSupportFragmentManager().findFragmentByTag("BookReadActivity");
            View root = dialog.getDialog().getWindow().getDecorView();
            assertEquals("书籍异常，我们在加紧处理，给您带来的不便请谅解～", text(root, R.id.id_tv_msg));
            root.findViewById(R.id.id_tv_positive).performClick();
            idle();
            assertTrue(reader.isFinishing());
        } finally {
            TestBooks.remove(server(), "19001");
        }
    }

    @Test
    public void anEmptyChapterIsSkippedAndShowsTheErrorPageWithReloadAndChangeSource() {
        // Seven chapter texts: the fourth is empty and the sixth is a short scrap.
        TestBooks.add(server(), "19002", "缺章之书", Arrays.asList("1", "2"), LONG, LONG, LONG, "", LONG, "本章暂缺。", LONG);
        try {
            BookReadActivity reader = openFromDetail("19002");
            waitForPage(reader, 0);
            tapRight(reader);
            waitForPage(reader, 1);
            // the directory jumps to the fourth chapter, which has no text
            tapCentre(reader);
            menu(reader, R.id.id_ll_directory_btn);
            ReadDirectoryFragment directory = fragment(reader, ReadDirectoryFragment.class);
            RecyclerView rv = directory.getView().findViewById(R.id.id_rv);
            waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 7);
            // Laid out up to 2000 px high so all seven holders exist.
            rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 300, rv.getMeasuredHeight());
            rv.findViewHolderForAdapterPosition(3).itemView.performClick();
            idle();
            // The skip past the empty chapter is delayed on the app clock, so waitAdvancing moves
            // that clock. Directory position 3 is loader position 4 because the cover takes 0, so
            // the skip lands on position 5, the fifth chapter.
            waitAdvancing(() -> "章节内容为空，即将跳下一章".equals(lastToast()));
            waitForPage(reader, 5);
            assertTrue(shown(reader).startsWith("第5章"));

            // the sixth chapter failed on its site: only a scrap of text came back
            tapCentre(reader);
            menu(reader, R.id.id_img_seekbar_next);
            waitUntil(() -> loader(reader).getChapterPos() == 6 && loader(reader).getPageStatus() == 4);
            Object tip = reader.getTipBodyUtil();
            // The button bounds come from the tip body's private floats, and each tap hits the
            // middle of one button. Reload gives the same error page and leaves the source drawer
            // hidden, while change source opens it.
            float y = ((float) field(tip, "btnTop") + (float) field(tip, "btnBottom")) / 2;
            float reload = ((float) field(tip, "btnRefLeft") + (float) field(tip, "btnRefRight")) / 2;
            float change = ((float) field(tip, "btnResLeft") + (float) field(tip, "btnResRight")) / 2;
            tap(pageView(reader), reload, y);
            waitUntil(() -> loader(reader).getChapterPos() == 6 && loader(reader).getPageStatus() == 4);
            assertEquals(View.GONE, reader.findViewById(R.id.id_ll_resource).getVisibility());
            tap(pageView(reader), change, y);
            assertEquals(View.VISIBLE, reader.findViewById(R.id.id_ll_resource).getVisibility());
        } finally {
            TestBooks.remove(server(), "19002");
        }
    }

    @Test
    public void aBrokenCachedCoverIsDroppedAndTheCoverPageStillShows() throws Exception {
        // Writes plain text where the cached cover image goes. The cover page must still show, and
        // the file must then be deleted or rewritten.
        File cover = new File(StringUtils.getCoverPath("10001"));
        cover.getParentFile().mkdirs();
        Files.write(cover.toPath(), "half a picture".getBytes());
        BookReadActivity reader = openFromDetail("10001");
        waitForPage(reader, 0);
        assertTrue(page(reader).isCoverPage());
        waitUntil(() -> !cover.exists() || cover.length() != "half a picture".length());
    }

    @Test
    public void reopeningReturnsToThePageAndTheHistoryHasTheBook() {
        startDataService();
        ActivityController<BookReadActivity> c = openKept("10001");
        BookReadActivity reader = c.get();
        waitForPage(reader, 0);
        tapRight(reader);
        waitForPage(reader, 1);
        tapRight(reader);
        // The second right tap moves to page position 1 within chapter 1.
        assertEquals(1, page(reader).getPosition());
        back(reader);
        TipDialog prompt = tipDialog(reader);
        assertEquals("这本书好看吗,不如加入书架吧？", text(prompt.getDialog().getWindow().getDecorView(), R.id.id_tv_msg));
        prompt.getDialog().findViewById(R.id.id_tv_negative).performClick();
        idle();
        close(c);
        // The record and history are written by the data service, so the test polls for them.
        waitUntil(() -> BookRecordHelper.getsInstance().findBookRecordById("10001") != null);
        waitUntil(() -> !HistoryBookHelper.getsInstance().findAllBooksByTime().isEmpty());
        assertEquals("星河剑冢", HistoryBookHelper.getsInstance().findAllBooksByTime().get(0).getTitle());

        BookReadActivity again = openKept("10001").get();
        waitForPage(again, 1);
        // One second of app time passes before checking that the reopened reader has kept chapter
        // 1, page 1.
        advance(1000);
        assertEquals(1, loader(again).getChapterPos());
        assertEquals(1, page(again).getPosition());
        assertTrue(shown(again).contains("我这把老骨头经不起折腾"));
    }

    @Test
    public void addedToTheShelfItOpensFromThereAtTheKeptPage() {
        startDataService();
        ActivityController<BookReadActivity> c = openKept("10001");
        BookReadActivity reader = c.get();
        waitForPage(reader, 0);
        tapRight(reader);
        waitForPage(reader, 1);
        tapRight(reader);
        back(reader);
        // The positive button adds the book to the shelf before the reader closes.
        tipDialog(reader).getDialog().findViewById(R.id.id_tv_positive).performClick();
        idle();
        close(c);
        waitUntil(() -> BookRecordHelper.getsInstance().findBookRecordById("10001") != null);

        MainActivity main = start(MainActivity.class, new Intent().putExtra("tab", 0));
        ShelfFragment shelf = fragment(main, ShelfFragment.class);
        RecyclerView rv = shelf.getView().findViewById(R.id.id_rv);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The shelf list is laid out by hand so its first holder exists to be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 320, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        BookReadActivity again = next(main, BookReadActivity.class);
        waitForPage(again, 1);
        assertEquals(1, page(again).getPosition());
    }

    @Test
    public void readsFromTheDetailPageByPage() {
        startDataService();
        BookReadActivity reader = openFromDetail("10001");
        PageLoader loader = loader(reader);
        waitForPage(reader, 0);
        assertTrue(page(reader).isCoverPage());

        tapRight(reader);
        waitForPage(reader, 1);
        String text = shown(reader);
        System.out.println("ch1 pages " + loader.getPageCount() + " " + text);
        assertTrue(text, text.startsWith("第一章 断剑"));
        assertTrue(text, text.contains("山脚的剑冢已经荒了三十年"));
        assertFalse(text, text.contains("收藏本站"));

        swipe(pageView(reader), true);
        assertEquals(1, page(reader).getPosition());
        assertTrue(shown(reader).contains("我这把老骨头经不起折腾"));
        swipe(pageView(reader), true);
        waitForPage(reader, 2);
        assertTrue(shown(reader).startsWith("第二章 星图"));
        swipe(pageView(reader), false);
        waitForPage(reader, 1);
        assertEquals(1, page(reader).getPosition());
        tapLeft(reader);
        assertEquals(0, page(reader).getPosition());

        tapCentre(reader);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.id_abl_top_menu).getVisibility());
        menu(reader, R.id.id_img_seekbar_next);
        waitForPage(reader, 2);
        assertEquals("第二章 星图", loader.getCurrentChapterName());
        assertEquals("第二章 星图", text(reader.getWindow().getDecorView(), R.id.id_tv_seekbar_chapter));
        // From chapter 1 the previous button toasts and stays, so the cover at position 0 is never
        // reached this way.
        menu(reader, R.id.id_img_seekbar_pre);
        waitForPage(reader, 1);
        menu(reader, R.id.id_img_seekbar_pre);
        assertEquals("已经没有上一章了", lastToast());
        assertEquals(1, loader.getChapterPos());
        // the seek bar moves through the chapter's pages
        View bar = reader.findViewById(R.id.id_seekbar);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        assertEquals(1, page(reader).getPosition());
        // "2/2" means chapter 1 has two pages and the bar now sits on the second.
        assertEquals("2/2", text(reader.getWindow().getDecorView(), R.id.id_tv_seekbar_percentage));
    }
}
