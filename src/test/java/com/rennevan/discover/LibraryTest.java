/*
 * Drives the library tab of the main screen through its category grid and its rankings, and checks
 * what each one shows. Every test opens the main screen, then the tab through openLibrary, and
 * taps its way down from there. The category tests go on into the sub-category screen, where
 * sorting, filtering and paging are checked through the book titles it shows. The paging tests
 * call copyBook before the main screen opens, so the lists hold more rows than fit in one page.
 */
package com.rennevan.discover;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.R;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.library.tab.category.subsidiary.SubCategoryActivity;
import com.rennevan.ui.library.tab.ranking.RankingFragment;
import com.rennevan.ui.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Categories and rankings of the library tab. */
public class LibraryTest extends DiscoverTest {

    /**
     * Returns the fragment's root view only once the text "人气榜" is shown, so callers can search
     * its texts at once.
     */
    static View openLibrary(MainActivity main) {
        tap(main.findViewById(R.id.id_ly_library));
        View library = find(main, LibraryFragment.class).getView();
        waitUntil(() -> shownText(library, "人气榜") != null);
        return library;
    }

    /**
     * Reads the titles shown in a book list the same way ChoiceListsTest does.
     */
    static List<String> books(Activity activity) {
        return ChoiceListsTest.books(activity);
    }

    @Test
    public void categoriesOpenTheirBooksSortedAndFiltered() {
        MainActivity main = openMain();
        View library = openLibrary(main);
        waitUntil(() -> shownText(library, "玄幻") != null);
        // The gender 1 grid holds these four categories and not "古代言情". That one appears only
        // after switching to gender 2, where "玄幻" is gone.
        List<String> grid = shown(library);
        assertTrue(grid.containsAll(Arrays.asList("玄幻", "都市", "仙侠", "科幻")));
        assertFalse(grid.contains("古代言情"));
        tap(library.findViewById(R.id.id_ll_sex_2));
        waitUntil(() -> shownText(library, "古代言情") != null);
        assertNull(shownText(library, "玄幻"));
        // Switches back to gender 1 before tapping, because "玄幻" is not in the gender 2 grid.
        tap(library.findViewById(R.id.id_ll_sex_1));
        tapText(library, "玄幻");

        SubCategoryActivity sub = next(main, SubCategoryActivity.class);
        View screen = sub.getWindow().getDecorView();
        assertEquals("玄幻", text(screen, R.id.id_tv_title));
        waitUntil(() -> books(sub).size() == 2);
        // The first sort key (popularity) is the default.
        assertEquals("按人气", text(screen, R.id.id_tv_sort));
        assertEquals(Arrays.asList("九渊问道", "星河剑冢"), books(sub));

        // The screen is laid out again after the sort list opens and before its rows are searched.
        // Choosing "最近更新" reverses the two books, and the sort label follows the choice.
        tap(screen.findViewById(R.id.id_ll_sort));
        layout(sub);
        tapText(screen.findViewById(R.id.id_rv_sort), "最近更新");
        waitUntil(() -> books(sub).equals(Arrays.asList("星河剑冢", "九渊问道")));
        assertEquals("最近更新", text(screen, R.id.id_tv_sort));

        // Filtering by "已完结" keeps only "九渊问道", while the recent-update sort stays in place.
        tap(screen.findViewById(R.id.id_ll_filter));
        layout(sub);
        tapText(screen.findViewById(R.id.id_rv_status), "已完结");
        tap(screen.findViewById(R.id.id_tv_confirm));
        waitUntil(() -> books(sub).equals(Arrays.asList("九渊问道")));

        // The minor "东方玄幻" has no finished book: the empty view shows.
        tap(screen.findViewById(R.id.id_ll_filter));
        layout(sub);
        tapText(screen.findViewById(R.id.id_rv_category), "东方玄幻");
        tap(screen.findViewById(R.id.id_tv_confirm));
        waitUntil(() -> shownText(screen, "暂无数据") != null);
        assertTrue(books(sub).isEmpty());
    }

    @Test
    public void rankingsListTheirBooksAndFollowTheGender() {
        MainActivity main = openMain();
        View library = openLibrary(main);
        tapText(library, "更新榜");
        waitForText(main, library, "1.末日信标");
        List<String> texts = shown(library);
        // Each ranking line carries its rank as a prefix. Their order is checked by their
        // positions in the shown texts.
        assertTrue(texts.indexOf("2.江城夜行人") > texts.indexOf("1.末日信标"));
        assertTrue(texts.indexOf("3.星河剑冢") > texts.indexOf("2.江城夜行人"));
        assertTrue(texts.contains("6.青灯照剑"));
        // Neither the plain title nor the ranked title of "云端之上的婚约" may show under gender 1. It is
        // first in the gender 2 popularity ranking below.
        assertFalse(texts.contains("云端之上的婚约") || texts.contains("1.云端之上的婚约"));
        tapText(library, "2.江城夜行人");
        // Tapping a ranked row opens that book; "江城夜行人" is book 10003.
        assertEquals("10003", openedBook(main));

        tap(library.findViewById(R.id.id_ll_sex_2));
        waitUntil(() -> shownText(library, "人气榜") != null);
        tapText(library, "人气榜");
        waitForText(main, library, "1.云端之上的婚约");
        assertNull(shownText(library, "1.末日信标"));
    }

    /** The number of shown texts that match the pattern. */
    static long rows(Activity activity, View root, String regex) {
        // Lays the screen out first, so rows brought in by a scroll are in the shown texts before
        // they are counted.
        layout(activity);
        return shown(root).stream().filter(t -> t.matches(regex)).count();
    }

    @Test
    public void categoryBooksLoadPageByPage() throws Exception {
        copyBook("10006", 14);
        MainActivity main = openMain();
        View library = openLibrary(main);
        waitUntil(() -> shownText(library, "科幻") != null);
        tapText(library, "科幻");
        SubCategoryActivity sub = next(main, SubCategoryActivity.class);
        View screen = sub.getWindow().getDecorView();
        // The sub-category list shows 10 rows matching the title (with optional trailing digits)
        // at first. It reaches 15 only after scrolling to its end, so it loads its books 10 at a
        // time.
        waitUntil(() -> rows(sub, screen, "末日信标\\d*") == 10);
        scrollToEnd(sub, (RecyclerView) sub.findViewById(R.id.id_xrv_book));
        waitUntil(() -> rows(sub, screen, "末日信标\\d*") == 15);
    }

    @Test
    public void rankingsShowFifteenBooksAtATime() throws Exception {
        copyBook("10006", 14);
        MainActivity main = openMain();
        View library = openLibrary(main);
        tapText(library, "人气榜");
        waitForText(main, library, "1.九渊问道");
        // The pattern needs a rank, a dot and a non-digit, so "15.末日信标10" counts while a bare
        // number does not. The first load shows 15 ranked rows, and scrolling brings the next ones
        // up to rank 20.
        assertEquals(15, rows(main, library, "\\d+\\.\\D.*"));
        assertNotNull(shownText(library, "15.末日信标10"));
        RankingFragment ranking = find(main, RankingFragment.class);
        scrollToEnd(main, (RecyclerView) ranking.getView().findViewById(R.id.id_rv));
        waitUntil(() -> rows(main, library, "\\d+\\.\\D.*") == 20);
        assertNotNull(shownText(library, "20.末日信标15"));
    }
}
