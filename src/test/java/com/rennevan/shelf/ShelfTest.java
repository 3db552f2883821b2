package com.rennevan.shelf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.setting.SettingActivity;
import com.rennevan.ui.shelf.BookShelfAdapterH;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.dialog.OnlyTipDialog;
import com.rennevan.utils.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Using the shelf, editing it, its sort and layout. */
public class ShelfTest extends AppTest {

    /** Sorted books, the announcement, pull to refresh marking updated books, a tap opens the reader. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shelfShowsRefreshesAndOpensTheReader() throws Exception {
        // 10001 changed on the server since it was stored; 10002 did not. 10002 was read last.
        Shelf.book("10001", "星河剑冢", "1600000000000", "2000");
        Shelf.book("10002", "九渊问道", "1690000000000", "3000");

        MainActivity main = Shelf.openMain();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> !Shelf.titles(shelf).isEmpty());
        assertEquals(Arrays.asList("九渊问道", "星河剑冢"), Shelf.titles(shelf));

        // The announcement from NOTICE, and its dialog.
        waitUntil(() -> shelf.getView().findViewById(R.id.id_ll_announcement).getVisibility() == View.VISIBLE);
        assertEquals("本地测试服务器已启动，书籍内容均为示例文本。", text(shelf.getView(), R.id.id_tv_announcement));
        tap(shelf.getView().findViewById(R.id.id_ll_announcement));
        OnlyTipDialog notice = (OnlyTipDialog) shelf.getChildFragmentManager().findFragmentByTag("ShelfFragment");
        assertEquals("本地测试服务器已启动，书籍内容均为示例文本。", text(notice.getDialog().getWindow().getDecorView(), R.id.id_tv_msg));

        // Pull to refresh: only the book whose update time changed is marked.
        pull(shelf.getView().findViewById(R.id.id_srl));
        waitUntil(() -> CollBookHelper.getsInstance().findBookById("10001").isUpdate());
        assertFalse(CollBookHelper.getsInstance().findBookById("10002").isUpdate());
        waitUntil(() -> !((SwipeRefreshLayout) shelf.getView().findViewById(R.id.id_srl)).isRefreshing());
        waitUntil(() -> Shelf.row(shelf, 1).findViewById(R.id.id_img_update).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Shelf.row(shelf, 0).findViewById(R.id.id_img_update).getVisibility());

        // A tap opens the reader on that book; reading on to chapter 2 and leaving keeps the position.
        ActivityController<BookReadActivity> reading = openReader(main, shelf, 0, "10002");
        BookReadActivity reader = reading.get();
        for (int i = 0; i < 4 && loader(reader).getChapterPos() < 2; i++) {
            Thread.sleep(710);
            tap(reader.findViewById(R.id.id_img_seekbar_next));
            waitUntil(() -> loader(reader).getPageStatus() == 2);
        }
        assertEquals(2, loader(reader).getChapterPos());
        reading.pause().stop().destroy();
        waitUntil(() -> BookRecordHelper.getsInstance().findBookRecordById("10002") != null);
        assertEquals(2, BookRecordHelper.getsInstance().findBookRecordById("10002").getChapterPos());
        assertNull(BookRecordHelper.getsInstance().findBookRecordById("10001"));

        // Opened again from the shelf, it is at chapter 2.
        BookReadActivity again = openReader(main, shelf, 0, "10002").get();
        assertEquals(2, loader(again).getChapterPos());
    }

    /** Taps the shelf row and starts the reader it asks for, loaded. */
    static ActivityController<BookReadActivity> openReader(MainActivity main, ShelfFragment shelf, int row, String bookId) {
        tap(Shelf.row(shelf, row).findViewById(R.id.id_rl));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bookId, intent.getStringExtra("bookId"));
        ActivityController<BookReadActivity> reader = Robolectric.buildActivity(BookReadActivity.class, intent).setup();
        waitUntil(() -> loader(reader.get()) != null && loader(reader.get()).getPageStatus() == 2);
        return reader;
    }

    static PageLoader loader(BookReadActivity reader) {
        try {
            Field field = BookReadActivity.class.getDeclaredField("mPageLoader");
            field.setAccessible(true);
            return (PageLoader) field.get(reader);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The empty shelf's button goes to the find tab. */
    @Test
    public void emptyShelfSendsToFind() {
        MainActivity main = Shelf.openMain();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> shelf.getView().findViewById(R.id.id_ll_null).getVisibility() == View.VISIBLE);
        tap(shelf.getView().findViewById(R.id.id_tv_null));
        assertTrue(shelf.isHidden());
        assertTrue(fragment(main, FindFragment.class).isVisible());
    }

    /** Long-press to edit, select, select all, pin and unpin, delete with its confirm; back leaves edit mode. */
    @Test
    public void editSelectsPinsDeletesAndBackLeaves() {
        Shelf.book("10001", "星河剑冢", "1717200000000", "1000");
        Shelf.book("10002", "九渊问道", "1690000000000", "2000");
        Shelf.book("10003", "江城夜行人", "1717300000000", "3000");
        MainActivity main = Shelf.openMain();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> Shelf.titles(shelf).size() == 3);
        View root = shelf.getView();

        // Long-press the last book: edit mode with it selected and the bottom bar.
        Shelf.row(shelf, 2).findViewById(R.id.id_rl).performLongClick();
        idle();
        assertEquals(1, ((ViewSwitcher) root.findViewById(R.id.id_vs_title)).getDisplayedChild());
        assertEquals("已选1本", text(root, R.id.id_tv_edit_num));
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());

        // Select all, then none.
        tap(root.findViewById(R.id.id_tv_edit_all));
        assertEquals("已选3本", text(root, R.id.id_tv_edit_num));
        assertEquals("取消", text(root, R.id.id_tv_edit_all));
        tap(root.findViewById(R.id.id_tv_edit_all));
        assertEquals("已选0本", text(root, R.id.id_tv_edit_num));

        // Pin the last book: it moves to the top.
        tap(Shelf.row(shelf, 2).findViewById(R.id.id_rl));
        assertEquals("已选1本", text(root, R.id.id_tv_edit_num));
        tap(bar.getContentView().findViewById(R.id.id_ll_topping));
        assertTrue(CollBookHelper.getsInstance().findBookById("10001").getIsAttention());
        assertEquals(Arrays.asList("星河剑冢", "江城夜行人", "九渊问道"), Shelf.titles(shelf));
        assertEquals(View.VISIBLE, Shelf.row(shelf, 0).findViewById(R.id.id_img_top).getVisibility());

        // Selecting the pinned book offers to unpin it.
        tap(Shelf.row(shelf, 0).findViewById(R.id.id_rl));
        assertEquals("取消置顶", text(bar.getContentView(), R.id.id_tv_topping));
        tap(bar.getContentView().findViewById(R.id.id_ll_topping));
        assertFalse(CollBookHelper.getsInstance().findBookById("10001").getIsAttention());
        assertEquals(Arrays.asList("江城夜行人", "九渊问道", "星河剑冢"), Shelf.titles(shelf));

        // Delete one book after the confirm dialog.
        tap(Shelf.row(shelf, 1).findViewById(R.id.id_rl));
        tap(bar.getContentView().findViewById(R.id.id_ll_delete));
        TipDialog confirm = (TipDialog) shelf.getChildFragmentManager().findFragmentByTag("ShelfGraphicFragment");
        assertEquals("您确定要删除选中的书吗？", text(confirm.getDialog().findViewById(android.R.id.content), R.id.id_tv_msg));
        tap(confirm.getDialog().findViewById(R.id.id_tv_positive));
        assertFalse(CollBookHelper.getsInstance().findBookById("10002").getIsShelf());
        assertEquals(Arrays.asList("江城夜行人", "星河剑冢"), Shelf.titles(shelf));

        // Back leaves edit mode and keeps the app open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(0, ((ViewSwitcher) root.findViewById(R.id.id_vs_title)).getDisplayedChild());
        assertFalse(bar.isShowing());
        assertFalse(main.isFinishing());

        // The more menu's "edit" opens edit mode too.
        tap(root.findViewById(R.id.id_img_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(more.getContentView().findViewById(R.id.id_rl_edit));
        assertEquals(1, ((ViewSwitcher) root.findViewById(R.id.id_vs_title)).getDisplayedChild());
        assertEquals("已选0本", text(root, R.id.id_tv_edit_num));
    }

    /** The sort (Settings) and the layout (more menu) change the shelf at once and are kept. */
    @Test
    public void sortAndLayoutChangeTheShelfAndAreKept() {
        // 10003 was updated last, 10005 was read last.
        Shelf.book("10003", "江城夜行人", "1717300000000", "1000");
        Shelf.book("10005", "青灯照剑", "1680000000000", "2000");
        MainActivity main = Shelf.openMain();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> Shelf.titles(shelf).size() == 2);
        assertEquals(Arrays.asList("青灯照剑", "江城夜行人"), Shelf.titles(shelf));

        // Mine → settings → shelf sort → by update.
        tap(main.findViewById(R.id.id_ly_mine));
        tap(main.findViewById(R.id.id_img_set));
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings.findViewById(R.id.id_ll_shelf_sort));
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(sort.getContentView().findViewById(R.id.id_tv_update));
        assertFalse(sort.isShowing());
        tap(main.findViewById(R.id.id_ly_shelf));
        assertEquals(Arrays.asList("江城夜行人", "青灯照剑"), Shelf.titles(shelf));

        // More → grid: the grid shows the same books.
        tap(shelf.getView().findViewById(R.id.id_img_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("图墙模式", text(more.getContentView(), R.id.id_tv_model));
        tap(more.getContentView().findViewById(R.id.id_rl_model));
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.id_srl_h).getVisibility());
        assertEquals(View.GONE, shelf.getView().findViewById(R.id.id_srl).getVisibility());
        assertTrue(Shelf.list(shelf).getAdapter() instanceof BookShelfAdapterH);
        assertEquals(Arrays.asList("江城夜行人", "青灯照剑"), Shelf.titles(shelf));

        // Both are kept when the app opens again.
        MainActivity again = Shelf.openMain();
        ShelfFragment shelfAgain = Shelf.openShelfTab(again);
        waitUntil(() -> Shelf.titles(shelfAgain).size() == 2);
        assertEquals(View.VISIBLE, shelfAgain.getView().findViewById(R.id.id_srl_h).getVisibility());
        assertEquals(Arrays.asList("江城夜行人", "青灯照剑"), Shelf.titles(shelfAgain));
    }

    /** The listener a pull on this refresh layout calls. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps a view and lets the main looper run (the ButterKnife handlers ignore a second tap until then). */
    static void tap(View view) {
        view.performClick();
        idle();
    }
}
