/*
 * Drives the search screen under Robolectric and reaches it as a user does, through a tab's search
 * icon. The tests check the hot-word list, the pop-up of author, category and book suggestions
 * shown while typing, submitting by keyboard action or pop-up row, and the stored search history.
 * Static helpers open the screens, lay out a RecyclerView so its view holders exist, read row
 * texts and submit a query, and the tests chain them. Hot words are compared with a direct request
 * to the server at the base URL kept in shared preferences. History is read through AppHelper as
 * one string whose entries are joined by "####", newest first.
 */
package com.rennevan.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.find.search.main.SearchMainFragment;
import com.rennevan.ui.find.search.result.SearchResultFragment;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.base.Constants;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching from the app's search icons: hot words, suggestions, submitting, history. */
public class SearchTest extends AppTest {

    /**
     * Starts MainActivity with an Intent that carries no extras; every other helper here builds on
     * it.
     */
    public static MainActivity openMain() {
        return start(MainActivity.class, new Intent());
    }

    public static SearchActivity openSearchFromFind() {
        MainActivity main = openMain();
        // The click only asks for the search screen; idle() runs before next(...) so the work the
        // click queued has happened by the time the started SearchActivity is fetched.
        fragment(main, FindFragment.class).getView().findViewById(R.id.id_img_search).performClick();
        idle();
        return next(main, SearchActivity.class);
    }

    /** Lays the list out so that its rows exist, as a screen would. */
    public static RecyclerView laidOut(RecyclerView rv) {
        // The width is exactly 1080 px and the height at most 4000 px, so holders are bound only
        // for rows that fit in that height; a position past them has no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The layout uses the measured height, which is what decides how many rows get bound.
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    public static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so a
        // position outside the bound rows throws a NullPointerException here.
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(RecyclerView rv, int position) {
        // Reads the id_tv_name text of one row, for example the author row at position 0 in the
        // suggestion pop-up.
        return ((TextView) row(rv, position).findViewById(R.id.id_tv_name)).getText().toString();
    }

    /**
     * The id picks which TextView in each row is read, because hot-word rows use id_tv_name and
     * history rows use id_tv_title.
     */
    public static List<String> rowTexts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        laidOut(rv);
        // Lays out once and then walks every adapter position in order, so the result keeps
        // adapter order; each position must have a bound holder.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return l;
    }

    /**
     * setText fires the box's text watchers, which is what brings up the suggestion pop-up, and
     * idle() then lets that work run.
     */
    public static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.id_et_search)).setText(text);
        idle();
    }

    static boolean resultsShown(SearchActivity search) {
        SearchResultFragment result = fragment(search, SearchResultFragment.class);
        // The null check makes this false before any search has added a result fragment, as in
        // anEmptyBoxDoesNothing; otherwise both fragments' visibility must agree.
        return result != null && result.isVisible() && !fragment(search, SearchMainFragment.class).isVisible();
    }

    /** Submits the text in the box with the keyboard's search action, as a user does. */
    public static SearchActivity searchFor(String text) {
        // Each call opens a new MainActivity and SearchActivity through openSearchFromFind.
        SearchActivity search = openSearchFromFind();
        type(search, text);
        ((EditText) search.findViewById(R.id.id_et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return search;
    }

    /** The hot words as the server gives them now (they follow what was searched most). */
    static List<String> serverHotWords() {
        try {
            // Uses the same base URL the app stores under SP_BASE_URL, so the expected words come
            // from the server the screen is loading from.
            String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "");
            java.net.URLConnection c = new java.net.URL(base + "/search/hotkey").openConnection();
            try (java.io.Reader r = new java.io.InputStreamReader(c.getInputStream(), "UTF-8")) {
                List<String> l = new ArrayList<>();
                // Collects bookName from each element of the response's data array, in the
                // server's order.
                for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(r).getAsJsonObject().getAsJsonArray("data")) {
                    l.add(e.getAsJsonObject().get("bookName").getAsString());
                }
                return l;
            }
        } catch (java.io.IOException e) {
            // IOException is checked, so it is rethrown as an AssertionError; a server that cannot
            // be reached then fails the calling test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void everySearchIconOpensSearch() {
        // One MainActivity is reused for all three tabs.
        MainActivity main = openMain();
        fragment(main, FindFragment.class).getView().findViewById(R.id.id_img_search).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns from the queue, so each assertion
        // sees only the intent started by the click just before it.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Switching to the library tab comes before its fragment's view is searched for the icon.
        click(main, R.id.id_ly_library);
        fragment(main, LibraryFragment.class).getView().findViewById(R.id.id_img_search).performClick();
        idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.id_ly_shelf);
        fragment(main, ShelfFragment.class).getView().findViewById(R.id.id_img_search).performClick();
        idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotWordsComeFromTheServerAndOneSearches() {
        SearchActivity search = openSearchFromFind();
        RecyclerView hot = search.findViewById(R.id.id_rv_hot);
        // The hot list fills asynchronously, so rows are read only once the adapter has at least
        // one item.
        waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        List<String> words = rowTexts(hot, R.id.id_tv_name);
        // The screen must show exactly the server's first six words, in server order. If the
        // server returns eight words, words 0 to 5 must match the rows; with fewer than six,
        // subList throws.
        assertEquals(serverHotWords().subList(0, 6), words);

        String word = words.get(1);
        // A hot-word tap searches: the results show, the word is copied into the box, the pop-up
        // is hidden and the word leads the history.
        row(hot, 1).performClick();
        idle();
        assertTrue(resultsShown(search));
        assertEquals(word, text(search.getWindow().getDecorView(), R.id.id_et_search));
        assertEquals(View.GONE, search.findViewById(R.id.id_ll_pop).getVisibility());
        assertTrue(AppHelper.getInstance().getSearchHistory().startsWith(word));
    }

    @Test
    public void typingSuggestsAuthorCategoryAndBooks() {
        SearchActivity search = openSearchFromFind();
        type(search, "白墨川");
        RecyclerView books = search.findViewById(R.id.id_rv_pop_book);
        RecyclerView authors = search.findViewById(R.id.id_rv_pop_author);
        // Only the book list is waited on; the pop-up, its keyword row and the author list are
        // checked once books have arrived.
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.id_ll_pop).getVisibility());
        assertEquals("以\"白墨川\"为关键词搜索", text(search.getWindow().getDecorView(), R.id.id_tv_search_pop));
        assertEquals("作者：白墨川", rowText(authors, 0));
        List<String> names = rowTexts(books, R.id.id_tv_name);
        // Only membership is checked, so the order of the book suggestions does not matter; the
        // list's toString is the failure message.
        assertTrue(names.toString(), names.contains("星河剑冢") && names.contains("青灯照剑"));

        row(authors, 0).performClick();
        // No idle() is needed, because the started intent is read straight from the shadow rather
        // than the new activity being created.
        Intent author = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchAuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("白墨川", author.getStringExtra("author"));

        // indexOf finds the row by title, so the tap follows whatever order the books came in; the
        // detail's bookId extra must be the string "10005".
        row(books, names.indexOf("青灯照剑")).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10005", detail.getStringExtra("bookId"));

        // Typing again replaces the text, and this time the category list fills.
        type(search, "仙侠");
        RecyclerView categories = search.findViewById(R.id.id_rv_pop_category);
        waitUntil(() -> categories.getAdapter().getItemCount() > 0);
        row(categories, 0).performClick();
        idle();
        // next(...) is used here because the category title is read from the created activity's
        // view, not just from its intent.
        SubCategoryActivity category = next(search, SubCategoryActivity.class);
        assertEquals("3", category.getIntent().getStringExtra("key"));
        assertEquals("仙侠", text(category.getWindow().getDecorView(), R.id.id_tv_title));
    }

    @Test
    public void submittingShowsResultsAndAddsToHistory() {
        SearchActivity search = searchFor("仙侠");
        assertTrue(resultsShown(search));
        assertEquals(View.GONE, search.findViewById(R.id.id_ll_pop).getVisibility());
        // equals rather than startsWith, so the history must hold this single entry and start the
        // test empty.
        assertEquals("仙侠", AppHelper.getInstance().getSearchHistory());

        // The "search for x" row of the pop-up submits what is typed.
        type(search, "钟表");
        // The pop-up's keyword row submits the new text, which is put in front: "钟表" then "仙侠"
        // gives "钟表####仙侠".
        click(search, R.id.id_ll_search_pop);
        assertEquals(View.GONE, search.findViewById(R.id.id_ll_pop).getVisibility());
        assertEquals("钟表####仙侠", AppHelper.getInstance().getSearchHistory());
    }

    @Test
    public void historyItemSearchesAndHistoryClears() {
        // History is seeded as one ####-joined string before the screen opens, so the list shows
        // its two entries in stored order.
        AppHelper.getInstance().setSearchHistory("种田####末日信标");
        SearchActivity search = openSearchFromFind();
        RecyclerView history = search.findViewById(R.id.id_rv_history);
        assertEquals(List.of("种田", "末日信标"), rowTexts(history, R.id.id_tv_title));

        // The click goes to the row's inner id_ll view, not the row itself. Choosing the second
        // entry moves it to the front without a duplicate: "种田####末日信标" becomes "末日信标####种田".
        row(history, 1).findViewById(R.id.id_ll).performClick();
        idle();
        assertTrue(resultsShown(search));
        assertEquals("末日信标", text(search.getWindow().getDecorView(), R.id.id_et_search));
        assertEquals("末日信标####种田", AppHelper.getInstance().getSearchHistory());

        // A second search screen is opened and its history list is cleared through
        // SearchMainFragment's clear control.
        search = openSearchFromFind();
        history = search.findViewById(R.id.id_rv_history);
        search.getSupportFragmentManager();
        fragment(search, SearchMainFragment.class).getView().findViewById(R.id.id_ll_clear).performClick();
        idle();
        // After clearing, both the list's adapter and the stored history are empty.
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals("", AppHelper.getInstance().getSearchHistory());
    }

    /** A book suggestion and then a hot word: both stay in the history. */
    @Test
    public void historyKeepsWhatEveryPathAdded() {
        SearchActivity search = openSearchFromFind();
        RecyclerView hot = search.findViewById(R.id.id_rv_hot);
        // The hot list must be loaded first, because its rows are tapped after the book
        // suggestion.
        waitUntil(() -> hot.getAdapter().getItemCount() > 0);
        type(search, "末日");
        RecyclerView books = search.findViewById(R.id.id_rv_pop_book);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        // Tapping a book suggestion opens its detail and stores the book's full title, not the
        // typed "末日", in the history.
        row(books, 0).performClick();
        idle();
        assertEquals(NovelDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("末日信标", AppHelper.getInstance().getSearchHistory());

        List<String> words = rowTexts(hot, R.id.id_tv_name);
        // A hot word other than the title already in the history is picked, so two distinct
        // entries are expected; if row 0 reads "末日信标", row 1 is used.
        String word = words.get(0).equals("末日信标") ? words.get(1) : words.get(0);
        row(hot, words.indexOf(word)).performClick();
        idle();
        // The hot word goes in front of the earlier entry.
        assertEquals(word + "####末日信标", AppHelper.getInstance().getSearchHistory());
    }

    @Test
    public void anEmptyBoxDoesNothing() {
        // An empty submission adds no result fragment, so resultsShown stays false through its
        // null check and nothing enters the history.
        SearchActivity search = searchFor("");
        assertFalse(resultsShown(search));
        assertNull(fragment(search, SearchResultFragment.class));
        assertEquals("", AppHelper.getInstance().getSearchHistory());
    }
}
