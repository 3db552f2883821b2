/*
 * Drives the book detail screen through the app. openDetail reaches it from the find tab's search,
 * and loaded waits until the name field is filled, so each test starts from a populated screen.
 * The tests check the fields and recommendation lists against the server's book, the summary's
 * collapse toggle on a narrow screen, finishing on an empty bookId, the failure view with its
 * retry, and the table of contents with sorting, fast scroll and opening the reader. ShareTest
 * reuses openDetail and loaded.
 */
package com.rennevan.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.detail.adapter.DetailHotAdapter;
import com.rennevan.ui.find.detail.directory.DetailDirectoryFragment;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.rennevan.widget.text.ExpandableTextView;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.rennevan.search.SearchTest.laidOut;
import static com.rennevan.search.SearchTest.openSearchFromFind;
import static com.rennevan.search.SearchTest.row;
import static com.rennevan.search.SearchTest.rowTexts;
import static com.rennevan.search.SearchTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's detail, its table of contents, and sharing it. */
public class DetailTest extends AppTest {

    /** Main → search icon → type the name → tap the book suggestion. */
    static NovelDetailActivity openDetail(String name) {
        // The suggestion list fills asynchronously, so the wait comes before any row is looked up.
        SearchActivity search = openSearchFromFind();
        type(search, name);
        RecyclerView books = search.findViewById(R.id.id_rv_pop_book);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        // The row is picked by where the exact name falls among the rows' title texts; if the name
        // is absent, indexOf gives -1 and that is what row receives.
        row(books, rowTexts(books, R.id.id_tv_name).indexOf(name)).performClick();
        idle();
        // next is handed the search screen, because the suggestion click started the detail screen
        // from there.
        return next(search, NovelDetailActivity.class);
    }

    static NovelDetailActivity loaded(NovelDetailActivity detail) {
        // An empty name marks a detail screen whose book has not arrived yet; waiting here keeps
        // the field asserts from racing the request.
        waitUntil(() -> !text(root(detail), R.id.id_tv_name).isEmpty());
        return detail;
    }

    /**
     * The decor view spans the whole window, so a lookup by id from here reaches every view of the
     * activity.
     */
    static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Scans only the direct children of the loading layout and returns the first TextView whose
     * text starts with the failure prefix, or null if none does; the cast fails if the view passed
     * in is not a ViewGroup.
     */
    static TextView stateView(View loading) {
        ViewGroup g = (ViewGroup) loading;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView && ((TextView) c).getText().toString().startsWith("加载失败")) {
                return (TextView) c;
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheServersBookAndRecommendations() {
        NovelDetailActivity detail = loaded(openDetail("长宁宫旧事"));
        View v = root(detail);
        assertEquals("沈知意", text(v, R.id.id_tv_author));
        assertEquals("古代言情", text(v, R.id.id_tv_category));
        assertEquals("完结", text(v, R.id.id_tv_status));
        // The last-chapter field joins the finished status with the chapter count, which is 3 for
        // this book.
        assertEquals("完结共3章", text(v, R.id.id_tv_last_chapter));
        assertTrue(text(v, R.id.id_tv_summary).startsWith("尚宫局女官阿宁"));

        RecyclerView read = detail.findViewById(R.id.id_rv_read);
        RecyclerView hot = detail.findViewById(R.id.id_rv_hot);
        // The two lists load separately, so the wait covers both before any rows are read.
        waitUntil(() -> read.getAdapter().getItemCount() > 0 && hot.getAdapter().getItemCount() > 0);
        List<String> firstBatch = rowTexts(hot, R.id.id_tv_title);
        // The hot list shows its books in batches of four.
        assertEquals(4, firstBatch.size());

        // The refresh control swaps the batch; the wait ends once the titles differ from the first
        // batch, and the size check shows the new batch also holds four.
        click(detail, R.id.id_ll_refresh);
        waitUntil(() -> !rowTexts(hot, R.id.id_tv_title).equals(firstBatch));
        assertEquals(4, rowTexts(hot, R.id.id_tv_title).size());

        // A recommended book opens its own detail.
        laidOut(read).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_ll).performClick();
        // idle lets the click's start request go through before the started intent is read.
        idle();
        // getNextStartedActivity removes the intent it returns, so the author check below sees
        // only the author screen's start.
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), other.getComponent().getClassName());
        assertNotNull(other.getStringExtra("bookId"));

        // The author link lists the author's books.
        click(detail, R.id.id_tv_author);
        Intent author = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchAuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("沈知意", author.getStringExtra("author"));
    }

    /** On a narrow screen the summary takes more than its three collapsed lines. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w160dp")
    public void aLongSummaryExpandsAndShrinksOnATap() {
        // The w160dp qualifier narrows the screen so the summary overflows its collapsed height.
        NovelDetailActivity detail = loaded(openDetail("长宁宫旧事"));
        ExpandableTextView summary = detail.findViewById(R.id.id_tv_summary);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_ll_summary).getVisibility());
        assertEquals(3, summary.getMaxLines());
        click(detail, R.id.id_ll_summary);
        // Expanding lifts the limit to Integer.MAX_VALUE and hides the fade mask; a second tap
        // restores three lines and the mask.
        assertEquals(Integer.MAX_VALUE, summary.getMaxLines());
        assertEquals(View.GONE, detail.findViewById(R.id.id_tv_summary_mask).getVisibility());
        click(detail, R.id.id_ll_summary);
        assertEquals(3, summary.getMaxLines());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_tv_summary_mask).getVisibility());
    }

    @Test
    public void anEmptyBookIdFinishesTheScreen() {
        // The activity is started directly with an empty bookId, skipping the search path
        // entirely.
        NovelDetailActivity detail = start(NovelDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NovelDetailActivity.class).putExtra("bookId", ""));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void serverDownShowsTheStateViewAndATapRetries() throws Exception {
        SearchActivity search = openSearchFromFind();
        type(search, "末日信标");
        RecyclerView books = search.findViewById(R.id.id_rv_pop_book);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        row(books, 0).performClick();
        idle();
        // The server goes down only after the search has used it, so the failure falls on the
        // detail screen's load.
        serverDown();
        NovelDetailActivity detail;
        // The finally block brings the server back even when an assertion fails, so later steps
        // and tests do not inherit the outage.
        try {
            detail = next(search, NovelDetailActivity.class);
            View loading = detail.findViewById(R.id.id_ll_loading);
            waitUntil(() -> stateView(loading) != null && stateView(loading).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, loading.getVisibility());
        } finally {
            serverUp();
        }
        // Tapping the failure text retries; with the server up again, loaded returns once the name
        // arrives, and the loading layout must then be gone.
        stateView(detail.findViewById(R.id.id_ll_loading)).performClick();
        loaded(detail);
        assertEquals("末日信标", text(root(detail), R.id.id_tv_name));
        assertEquals(View.GONE, detail.findViewById(R.id.id_ll_loading).getVisibility());
    }

    /** The reader draws its pages, which needs the native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChapterOfTheContentsOpensTheReaderAndStoresTheBook() {
        NovelDetailActivity detail = loaded(openDetail("长宁宫旧事"));
        // Book 10009 must be absent from the local store here, so the later wait proves that the
        // chapter tap stored it.
        assertNull(CollBookHelper.getsInstance().findBookById("10009"));
        click(detail, R.id.id_ll_chapter_list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_ll_directory).getVisibility());
        DetailDirectoryFragment dir = fragment(detail, DetailDirectoryFragment.class);
        RecyclerView list = dir.getView().findViewById(R.id.id_rv);
        // The contents load asynchronously; three matches this book's chapter count.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("共3章", text(dir.getView(), R.id.id_tv_num));
        assertEquals(List.of("第一章 旧档", "第二章 火漆", "第三章 梅树"), rowTexts(list, R.id.id_tv_chapter));

        // The sort icon reverses the order, putting the third chapter first.
        dir.getView().findViewById(R.id.id_img_sort).performClick();
        idle();
        assertEquals(List.of("第三章 梅树", "第二章 火漆", "第一章 旧档"), rowTexts(list, R.id.id_tv_chapter));

        // Fast scroll: on a screen too short for all chapters, dragging the bar to its end brings
        // the last chapter (first in this order) into view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // A 60-pixel-high list cannot show all three rows, so the first visible position starts at
        // 0 and the drag has room to move it.
        list.layout(0, 0, 1080, 60);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        View bar = dir.getView().findViewById(R.id.id_vsb);
        bar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // The bar is laid out 1000 pixels tall, so a touch at y=999 sits at its bottom end.
        bar.layout(0, 0, 30, 1000);
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 15, 999, 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // The list is laid out again between down and up, so the scroll the bar requested takes
        // effect before positions are read.
        list.layout(0, 0, 1080, 60);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 15, 999, 0));
        // After the drag the last position, 2, is visible and the first is past 0, which shows the
        // list moved.
        assertEquals(2, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        assertTrue(((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Position 1 is the second chapter in either order.
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_ll).performClick();
        idle();
        waitUntil(() -> CollBookHelper.getsInstance().findBookById("10009") != null);
        BookReadActivity reader = next(detail, BookReadActivity.class);
        PageLoader loader = ((PageView) reader.findViewById(R.id.id_pv_read_page)).getPageLoader(false);
        // The chapter name is read only after the page status reaches 2; the reader must open on
        // the tapped chapter, not the first.
        waitUntil(() -> loader.getPageStatus() == 2);
        assertEquals("第二章 火漆", loader.getCurrentChapterName());
    }
}
