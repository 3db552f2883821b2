/*
 * Follows the choice page's header links into the more, finished and exclusive lists and checks
 * which books each shows. books lays the activity out and keeps, in screen order, only the
 * on-screen texts found in NAMES, so labels and other text drop out. Some tests change server data
 * first: hideBooks empties the finished list, and a login under its own user id feeds the
 * exclusive list, whose dropped book must stay dropped when the list is reopened.
 */
package com.rennevan.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.rennevan.R;
import com.rennevan.ui.find.tab.choice.end.ChoiceEndActivity;
import com.rennevan.ui.find.tab.choice.exclusive.ChoiceExclusiveActivity;
import com.rennevan.ui.find.tab.more.ChoiceMoreActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.user.LoginBean;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The lists the choice page opens. */
public class ChoiceListsTest extends DiscoverTest {

    /**
     * The twelve titles books recognises; any other text on screen is ignored.
     */
    static final List<String> NAMES = Arrays.asList("星河剑冢", "九渊问道", "江城夜行人", "我在旧街修钟表", "青灯照剑", "末日信标",
            "她的第十二封信", "云端之上的婚约", "长宁宫旧事", "锦绣田园小娘子", "花妖与少年将军", "异世药师手札");

    /** The book names the screen shows, in order. */
    static List<String> books(android.app.Activity activity) {
        // Laying out first binds every list row, so later rows are not missed.
        layout(activity);
        List<String> out = new ArrayList<>();
        for (String t : shown(activity.getWindow().getDecorView())) {
            if (NAMES.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static View header(MainActivity main) {
        // openChoice waits for the choice page to load, so the header's links are ready.
        return ChoiceTest.openChoice(main).getView();
    }

    @Test
    public void moreListsTheSectionPageByPage() {
        MainActivity main = openMain();
        tap(header(main).findViewById(R.id.id_ll_recommend_more));
        ChoiceMoreActivity more = next(main, ChoiceMoreActivity.class);
        assertEquals("站长力荐", text(more.getWindow().getDecorView(), R.id.id_tv_title));
        // The first page holds ten books; scrolling to the end loads the remaining two, for all
        // twelve.
        waitUntil(() -> books(more).size() == 10);
        assertEquals("九渊问道", books(more).get(0));
        scrollToEnd(more, (RecyclerView) more.findViewById(R.id.id_rv));
        waitUntil(() -> books(more).size() == 12);
        assertTrue(books(more).containsAll(NAMES));
    }

    @Test
    public void moreOfTheTasteSectionShowsTheBooksHandedIn() {
        MainActivity main = openMain();
        tap(header(main).findViewById(R.id.id_ll_taste_more));
        ChoiceMoreActivity more = next(main, ChoiceMoreActivity.class);
        assertEquals("同口味的书友都在看", text(more.getWindow().getDecorView(), R.id.id_tv_title));
        // The choice answer holds no taste section, so no books are handed in.
        assertNotNull(shownText(more.getWindow().getDecorView(), "暂无数据"));
    }

    @Test
    public void finishedBooksListTheFinishedOnes() {
        MainActivity main = openMain();
        tap(header(main).findViewById(R.id.id_rl_end));
        ChoiceEndActivity end = next(main, ChoiceEndActivity.class);
        // Six finished books, checked in the order the screen shows them.
        waitUntil(() -> books(end).size() == 6);
        assertEquals(Arrays.asList("九渊问道", "云端之上的婚约", "长宁宫旧事", "青灯照剑", "我在旧街修钟表", "异世药师手札"), books(end));
    }

    @Test
    public void finishedBooksShowTheEmptyViewWhenNoneCome() throws Exception {
        // Hiding exactly these six finished books leaves the list empty, so the empty-view text
        // appears.
        hideBooks("10002", "10004", "10005", "10008", "10009", "10012");
        MainActivity main = openMain();
        tap(header(main).findViewById(R.id.id_rl_end));
        ChoiceEndActivity end = next(main, ChoiceEndActivity.class);
        waitUntil(() -> shownText(end.getWindow().getDecorView(), "暂无数据") != null);
        assertTrue(books(end).isEmpty());
    }

    @Test
    public void exclusiveListDropsABookNotWanted() throws Exception {
        // Logged in, as the login screen leaves it, under an id no other test gives the server.
        LoginHelper.getInstance().initLoginData(new Gson().fromJson("{userId:'9901',token:'t9901',nickname:'读者'}", LoginBean.class));
        // The login comes before openMain so that the header shows the exclusive entry.
        MainActivity main = openMain();
        View header = header(main);
        assertEquals(View.VISIBLE, header.findViewById(R.id.id_rl_exclusive).getVisibility());
        tap(header.findViewById(R.id.id_rl_exclusive));
        ChoiceExclusiveActivity exclusive = next(main, ChoiceExclusiveActivity.class);
        waitUntil(() -> books(exclusive).size() == 6);
        assertEquals("九渊问道", books(exclusive).get(0));
        // The kept exclusive data holds 10002, the id behind the first book.
        assertTrue(AppHelper.getInstance().getExclusiveData().contains("10002"));

        layout(exclusive);
        // The row's delete icon opens a popup; id_rl_over and then id_ll_confirm are found through
        // inWindows because they sit in a separate window.
        tap(rowOf(exclusive.findViewById(R.id.id_rv), "九渊问道").findViewById(R.id.id_img_delete));
        tap(inWindows(R.id.id_rl_over));
        tap(inWindows(R.id.id_ll_confirm));
        // After confirming, the popup is gone, the row is removed and 10002 leaves the kept data.
        assertNull(inWindows(R.id.id_ll_confirm));
        assertFalse(books(exclusive).contains("九渊问道"));
        assertEquals(5, books(exclusive).size());
        assertFalse(AppHelper.getInstance().getExclusiveData().contains("10002"));

        // Opened again the same day, the kept list shows without the dropped book.
        tap(header.findViewById(R.id.id_rl_exclusive));
        // Reopened the same day, the list comes from the kept data, so five books show without the
        // dropped one.
        ChoiceExclusiveActivity again = next(main, ChoiceExclusiveActivity.class);
        waitUntil(() -> books(again).size() == 5);
        assertFalse(books(again).contains("九渊问道"));
    }
}
