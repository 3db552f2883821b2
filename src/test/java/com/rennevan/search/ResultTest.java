/*
 * Robolectric tests of the search result screen: the book tab with its author header, sort and
 * filter popups, paging and empty view, and the book-list tab with its own results and retry.
 * Static helpers find each tab fragment inside SearchResultFragment's child fragment manager. They
 * list the visible result rows, find a view by exact text and tap the list row that holds it.
 * copyList202 adds copies of book list 202 to the test ApiServer by reflection so that a second
 * page exists. The test that uses it clears them in finally, so other tests see the original data.
 */
package com.rennevan.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.find.search.result.SearchResultFragment;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.find.search.result.book.SearchResultBookFragment;
import com.rennevan.ui.find.search.result.booklist.SearchResultBookListFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ApiServer;

import static com.rennevan.search.SearchTest.laidOut;
import static com.rennevan.search.SearchTest.searchFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result tabs of a search, with the book tab's header, sort and filters. */
public class ResultTest extends AppTest {

    /**
     * Returns null until the result fragment has added its book tab, which is why the tests wait
     * on both the tab and its view.
     */
    static SearchResultBookFragment bookTab(SearchActivity search) {
        SearchResultFragment result = fragment(search, SearchResultFragment.class);
        for (android.support.v4.app.Fragment f : result.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultBookFragment) return (SearchResultBookFragment) f;
        }
        return null;
    }

    static SearchResultBookListFragment bookListTab(SearchActivity search) {
        SearchResultFragment result = fragment(search, SearchResultFragment.class);
        for (android.support.v4.app.Fragment f : result.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultBookListFragment) return (SearchResultBookListFragment) f;
        }
        return null;
    }

    /** The rows of a result list (not its header): the row views that carry a summary. */
    public static List<View> rows(RecyclerView rv) {
        // Only attached children are scanned, so the list is laid out first to match its current
        // adapter data; rows scrolled off screen are not counted.
        laidOut(rv);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // Headers and the loading footer carry no visible summary, so they are skipped, and so
            // is a row whose summary is hidden.
            if (c.findViewById(R.id.id_tv_summary) != null && c.findViewById(R.id.id_tv_summary).isShown()) l.add(c);
        }
        return l;
    }

    public static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (View r : rows(rv)) l.add(((TextView) r.findViewById(R.id.id_tv_name)).getText().toString());
        return l;
    }

    /** The view showing exactly this text under root, laid out first. */
    static View withText(View root, String text) {
        // The search is depth first and returns the first match in child order. Nested
        // RecyclerViews are laid out on the way down so that their rows exist before they are
        // searched.
        if (root instanceof RecyclerView) laidOut((RecyclerView) root);
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps a row of a list by its text: the row is the list's direct child holding it. */
    static void tapRow(View root, String text) {
        View v = withText(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    @Test
    public void bookTabShowsResultsWithTheAuthorHeader() {
        SearchActivity search = searchFor("白墨川");
        waitUntil(() -> bookTab(search) != null && bookTab(search).getView() != null);
        View tab = bookTab(search).getView();
        RecyclerView list = tab.findViewById(R.id.id_xrv_book);
        waitUntil(() -> !names(list).isEmpty());
        // Both books by this author are listed, and the author header row is shown above them.
        assertEquals(List.of("星河剑冢", "青灯照剑"), names(list));
        RecyclerView authors = tab.findViewById(R.id.id_rv_author);
        assertEquals(View.VISIBLE, authors.getVisibility());
        // Tapping the header starts SearchAuthorActivity with the author's name in the "author"
        // extra.
        tapRow(authors, "作者：白墨川");
        Intent author = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchAuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("白墨川", author.getStringExtra("author"));

        rows(list).get(1).findViewById(R.id.id_ll).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row opens the detail of book 10005.
        assertEquals("10005", detail.getStringExtra("bookId"));
    }

    @Test
    public void aNewSearchReplacesTheResults() {
        SearchActivity search = searchFor("白墨川");
        waitUntil(() -> bookTab(search) != null && bookTab(search).getView() != null);
        // The same RecyclerView instance is kept across searches, so the later wait can poll this
        // reference for the new results.
        RecyclerView list = bookTab(search).getView().findViewById(R.id.id_xrv_book);
        waitUntil(() -> names(list).size() == 2);
        SearchTest.type(search, "钟表");
        click(search, R.id.id_ll_search_pop);
        // The new results load asynchronously, so the test waits until the old two rows have been
        // replaced by the single match.
        waitUntil(() -> names(list).equals(List.of("我在旧街修钟表")));
        // This query matches no author, so the author header is hidden.
        assertEquals(View.GONE, bookTab(search).getView().findViewById(R.id.id_rv_author).getVisibility());
    }

    @Test
    public void sortAndFiltersChangeWhatTheServerReturns() {
        SearchActivity search = searchFor("言情");
        waitUntil(() -> bookTab(search) != null && bookTab(search).getView() != null);
        View tab = bookTab(search).getView();
        RecyclerView list = tab.findViewById(R.id.id_xrv_book);
        waitUntil(() -> names(list).size() == 6);
        // The server's default order is by popularity.
        assertEquals(List.of("云端之上的婚约", "长宁宫旧事", "她的第十二封信", "花妖与少年将军", "锦绣田园小娘子", "异世药师手札"), names(list));

        tab.findViewById(R.id.id_ll_sort).performClick();
        idle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.id_ll_sort_pop).getVisibility());
        // Choosing a sort entry updates the sort label, closes the popup and reloads the list.
        tapRow(tab.findViewById(R.id.id_rv_sort), "按字数");
        assertEquals("按字数", text(tab, R.id.id_tv_sort));
        assertEquals(View.GONE, tab.findViewById(R.id.id_ll_sort_pop).getVisibility());
        // The reload is asynchronous; the first name changing shows that the new order has
        // arrived.
        waitUntil(() -> names(list).get(0).equals("长宁宫旧事"));
        assertEquals(List.of("长宁宫旧事", "云端之上的婚约", "花妖与少年将军", "她的第十二封信", "锦绣田园小娘子", "异世药师手札"), names(list));

        // Female category 古代言情 and the status 已完结.
        tab.findViewById(R.id.id_ll_filter).performClick();
        idle();
        View pop = tab.findViewById(R.id.id_ll_filter_pop);
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The category rows fill in after the popup opens, so the test waits for the category
        // before tapping it.
        waitUntil(() -> withText(pop, "古代言情") != null);
        tapRow(pop, "古代言情");
        tapRow(pop, "已完结");
        tab.findViewById(R.id.id_tv_confirm).performClick();
        idle();
        assertEquals(View.GONE, pop.getVisibility());
        // The category and status filters, together with the word-count sort, leave one result.
        waitUntil(() -> names(list).size() == 1);
        assertEquals(List.of("长宁宫旧事"), names(list));
    }

    /** Scrolling to the end asks for the next page; the server has no more, so the rows stay. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        SearchActivity search = searchFor("情");
        waitUntil(() -> bookTab(search) != null && bookTab(search).getView() != null);
        RecyclerView list = bookTab(search).getView().findViewById(R.id.id_xrv_book);
        // Seven books match, which fits in one page, so there is no next page.
        waitUntil(() -> names(list).size() == 7);
        int items = list.getAdapter().getItemCount();
        scrollToEnd(list);
        // The loading footer exists only once the end is reached, so it is looked up after
        // scrolling.
        TextView footer = (TextView) withText(list, "正在加载...");
        assertNotNull(footer);
        waitUntil(() -> footer.getVisibility() == View.GONE);
        // An unchanged item count and seven rows show that the empty next page added nothing.
        assertEquals(items, list.getAdapter().getItemCount());
        assertEquals(7, names(list).size());
        // No more pages: scrolling again asks for nothing.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** Scrolls the list, on a short screen so that it is longer than the screen, to its end. */
    static void scrollToEnd(RecyclerView list) {
        // Two measure-and-layout passes at 1080×500 are used because scrollToPosition takes effect
        // on the next layout. The short height makes the list longer than the screen, so reaching
        // its end is a real scroll.
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 500);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        // No touch gesture happens, so the idle scroll state is sent by hand to let the list run
        // its end-of-list check.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Book lists named like list 202, added to the server as 202-0, 202-1, ... */
    @SuppressWarnings("unchecked")
    static void copyList202(int n) throws Exception {
        // ApiServer keeps its book lists in a private map keyed by list id, so it is reached by
        // reflection on the server() instance.
        Field f = ApiServer.class.getDeclaredField("lists");
        f.setAccessible(true);
        Map<String, Object> lists = (Map<String, Object>) f.get(server());
        Object list = lists.get("202");
        Field id = list.getClass().getDeclaredField("id");
        id.setAccessible(true);
        // Copies from an earlier call are removed first, so calls never pile up and n = 0 just
        // clears them.
        lists.keySet().removeIf(k -> k.startsWith("202-"));
        for (int i = 0; i < n; i++) {
            // A Gson round trip yields an independent copy, so setting the copy's id leaves list
            // 202 unchanged.
            Object copy = new Gson().fromJson(new Gson().toJson(list), list.getClass());
            id.set(copy, "202-" + i);
            lists.put("202-" + i, copy);
        }
    }

    @Test
    public void aBookListPageThatFailedToLoadIsAskedForAgain() throws Exception {
        // Fifteen copies plus list 202 give sixteen lists with the same name, enough for a second
        // page.
        copyList202(15);
        try {
            SearchActivity search = searchFor("钟表");
            waitUntil(() -> fragment(search, SearchResultFragment.class).getView() != null);
            fragment(search, SearchResultFragment.class).getView().findViewById(R.id.id_ll_book_list).performClick();
            idle();
            waitUntil(() -> bookListTab(search) != null && bookListTab(search).getView() != null);
            RecyclerView list = bookListTab(search).getView().findViewById(R.id.id_rv);
            waitUntil(() -> !names(list).isEmpty());
            // 16 lists: a first page of 10, and 6 on the second.
            int items = list.getAdapter().getItemCount();
            // With the server down, the request for page two fails and the footer hides again
            // without adding rows.
            serverDown();
            scrollToEnd(list);
            TextView footer = (TextView) withText(list, "正在加载...");
            waitUntil(() -> footer.getVisibility() == View.GONE);
            serverUp();
            copyList202(15);
            scrollToEnd(list);
            // Exactly six new items show that the failed second page was requested again, not
            // skipped.
            waitUntil(() -> list.getAdapter().getItemCount() == items + 6);
        } finally {
            // Runs even when an assertion fails, so the added lists never leak into other tests.
            copyList202(0);
        }
    }

    @Test
    public void bookListTabHasItsOwnResults() {
        SearchActivity search = searchFor("钟表");
        waitUntil(() -> fragment(search, SearchResultFragment.class).getView() != null);
        fragment(search, SearchResultFragment.class).getView().findViewById(R.id.id_ll_book_list).performClick();
        idle();
        waitUntil(() -> bookListTab(search) != null && bookListTab(search).getView() != null);
        View tab = bookListTab(search).getView();
        RecyclerView list = tab.findViewById(R.id.id_rv);
        waitUntil(() -> !names(list).isEmpty());
        assertEquals(List.of("城市夜色里的温柔故事"), names(list));
        // With results, the refresh layout that holds the list is shown; in the empty case below
        // it is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.id_srl).getVisibility());
        rows(list).get(0).findViewById(R.id.id_ll).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(BookListDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A book-list row opens BookListDetailActivity with the list id in "booklist_id".
        assertEquals("202", detail.getStringExtra("booklist_id"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        SearchActivity search = searchFor("无此书名");
        waitUntil(() -> bookTab(search) != null && bookTab(search).getView() != null);
        View bookTab = bookTab(search).getView();
        // The empty text must be both present and actually shown inside the loading area before
        // the book tab counts as empty.
        waitUntil(() -> withText(bookTab.findViewById(R.id.id_ll_loading), "没有找到相关书籍") != null
                && withText(bookTab.findViewById(R.id.id_ll_loading), "没有找到相关书籍").isShown());

        fragment(search, SearchResultFragment.class).getView().findViewById(R.id.id_ll_book_list).performClick();
        idle();
        waitUntil(() -> bookListTab(search) != null && bookListTab(search).getView() != null);
        View listTab = bookListTab(search).getView();
        ViewGroup loading = listTab.findViewById(R.id.id_ll_loading);
        // The book-list tab's empty state is recognised by any visible TextView whose text does
        // not start with the loading prefix, without relying on its exact wording.
        waitUntil(() -> {
            for (int i = 0; i < loading.getChildCount(); i++) {
                View c = loading.getChildAt(i);
                if (c instanceof TextView && c.getVisibility() == View.VISIBLE && !((TextView) c).getText().toString().startsWith("加载")) {
                    return true;
                }
            }
            return false;
        });
        // With no results, the refresh layout holding the list is hidden.
        assertEquals(View.GONE, listTab.findViewById(R.id.id_srl).getVisibility());
    }
}
