/*
 * Robolectric tests that drive MainActivity into the book-list tab, filter lists by gender, switch
 * to the other tab, open one list's detail screen, toggle books on the shelf, and collect a list,
 * then remove it from Mine. openMain builds the activity controller and stores it in the main
 * field. tab, backToMain and most tests read that field, so openMain (directly or through openTab)
 * must run first. The static helpers find rows by the id_tv_name text inside the RecyclerView with
 * id id_rv, after giving it a fixed-size layout so its rows exist as child views.
 */
package com.rennevan.booklist;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.booklist.tab.TabFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.booklist.collection.BookListCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book-list tab, one book list, and collecting lists. */
public class BookListTest extends AppTest {

    /**
     * Stays null until openMain runs. Each test builds a fresh controller through openTab or
     * openList before using it.
     */
    ActivityController<MainActivity> main;

    MainActivity openMain() {
        // The explicit Intent targets MainActivity within the test application. setup then drives
        // the activity through creation to resumed.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.setup();
        idle();
        return main.get();
    }

    void backToMain() {
        // Replays the lifecycle of returning from another activity, so MainActivity's restart and
        // resume code runs after a detail screen finishes. The order pause, stop, restart, start,
        // resume is the one Android itself uses.
        main.pause().stop().restart().start().resume();
        idle();
    }

    static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.id_rv);
        // An exact 1080 by 20000 pixel measure and layout makes the RecyclerView bind a child for
        // every row that fits in that height. Rows beyond 20000 pixels would have no child view,
        // and names and row would not see them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** The rows' names as the list shows them. */
    static List<String> names(View root) {
        RecyclerView rv = list(root);
        List<String> names = new ArrayList<>();
        // Walks the laid-out child views, not the adapter's items, so only rows that got a view
        // count. Rows without a name view, or whose name is hidden (isShown also checks
        // ancestors), are left out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.id_tv_name);
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The row whose name is shown as given. */
    static View row(View root, String text) {
        RecyclerView rv = list(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.id_tv_name);
            // contentEquals compares the shown CharSequence as text. When several rows carry the
            // same name, the first child in layout order wins.
            if (name != null && text.contentEquals(name.getText())) {
                return rv.getChildAt(i);
            }
        }
        // The message lists the names that are visible so that a failed lookup shows what the
        // screen held instead.
        throw new AssertionError("no row " + text + " in " + names(root));
    }

    /**
     * Depth-first search of the view tree. A matching TextView answers with its own visibility,
     * and a hidden match lets the search go on with its siblings, because only true stops the
     * loop.
     */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean onShelf(String bookId) {
        com.rennevan.module.book.db.entity.CollBookBean book = CollBookHelper.getsInstance().findBookById(bookId);
        // A book missing from the database and a stored book whose shelf flag is false both count
        // as off the shelf.
        return book != null && book.getIsShelf();
    }

    TabFragment openTab() {
        MainActivity activity = openMain();
        click(activity, R.id.id_ly_booklist);
        // The tab's fragment is a child of a top-level fragment and appears after the click is
        // processed, so the test waits until tab finds it with a view.
        waitUntil(() -> tab() != null && tab().getView() != null);
        return tab();
    }

    TabFragment tab() {
        // Searches only two levels, the activity's fragments and their children, and returns the
        // first TabFragment that is not hidden. It returns null when none is visible.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof TabFragment && !c.isHidden()) {
                    return (TabFragment) c;
                }
            }
        }
        return null;
    }

    @Test
    public void tabShowsListsByGender() {
        TabFragment tab = openTab();
        View root = tab.getView();
        // With the all filter there are four lists. The counts 4, 2 and 3 show that one list,
        // 城市夜色里的温柔故事, appears under both gender choices.
        waitUntil(() -> names(root).size() == 4);
        assertEquals(Arrays.asList("古风言情必读", "熬夜也要看完的热血长篇", "轻松治愈的女频好书", "城市夜色里的温柔故事"), names(root));
        root.findViewById(R.id.id_tv_sex_1).performClick();
        waitUntil(() -> names(root).size() == 2);
        assertEquals("男生", text(root, R.id.id_tv_sex_1));
        assertEquals(Arrays.asList("熬夜也要看完的热血长篇", "城市夜色里的温柔故事"), names(root));
        root.findViewById(R.id.id_tv_sex_2).performClick();
        waitUntil(() -> names(root).size() == 3);
        assertEquals(Arrays.asList("古风言情必读", "轻松治愈的女频好书", "城市夜色里的温柔故事"), names(root));
        root.findViewById(R.id.id_tv_all).performClick();
        waitUntil(() -> names(root).size() == 4);

        // the newest lists, in the other tab
        View tabs = fragment(main.get(), com.rennevan.ui.booklist.BookListFragment.class).getView();
        assertEquals("最新", text(tabs, R.id.id_tv_sex_2));
        tabs.findViewById(R.id.id_ll_sex_2).performClick();
        idle();
        // Switching tabs leaves a different TabFragment visible, so the wait requires an instance
        // other than the first one as well as four rows. The same four lists then come back in
        // another order.
        waitUntil(() -> tab() != tab && tab().getView() != null && names(tab().getView()).size() == 4);
        assertEquals(Arrays.asList("轻松治愈的女频好书", "城市夜色里的温柔故事", "熬夜也要看完的热血长篇", "古风言情必读"), names(tab().getView()));
    }

    @Test
    public void offlineTabShowsTheNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network has to be set before openTab, because the tab's first load reads
        // connectivity. The result is the retry text and an empty list.
        shadowOf(cm).setActiveNetworkInfo(null);
        TabFragment tab = openTab();
        assertTrue(shows(tab.getView(), "网络异常，点击重试"));
        assertTrue(names(tab.getView()).isEmpty());
    }

    BookListDetailActivity openList(String name) {
        TabFragment tab = openTab();
        waitUntil(() -> names(tab.getView()).size() == 4);
        // The click target is the row's id_ll child, not the row itself. The detail activity is
        // taken from the intent that MainActivity started.
        row(tab.getView(), name).findViewById(R.id.id_ll).performClick();
        idle();
        BookListDetailActivity detail = next(main.get(), BookListDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> names(root).size() > 1);
        return detail;
    }

    @Test
    public void listShowsItsBooksAndTheirShelfButtons() {
        BookListDetailActivity detail = openList("熬夜也要看完的热血长篇");
        View root = detail.getWindow().getDecorView();
        assertEquals("熬夜也要看完的热血长篇", text(root, R.id.id_tv_name));
        assertEquals("书城编辑部", text(root, R.id.id_tv_author));
        // Only the last four names are compared, so any rows ahead of the books that also carry
        // id_tv_name do not change the result.
        assertEquals(Arrays.asList("星河剑冢", "九渊问道", "青灯照剑", "末日信标"), names(root).subList(names(root).size() - 4, names(root).size()));

        // Collecting and then tapping the already-collected label round-trips the book 10001. Each
        // step checks the database flag and which of the two buttons is shown.
        row(root, "星河剑冢").findViewById(R.id.id_rl_collect).performClick();
        idle();
        assertEquals("《星河剑冢》已加入书架", lastToast());
        assertTrue(onShelf("10001"));
        assertTrue(row(root, "星河剑冢").findViewById(R.id.id_tv_already_collect).isShown());
        row(root, "星河剑冢").findViewById(R.id.id_tv_already_collect).performClick();
        idle();
        assertFalse(onShelf("10001"));
        assertTrue(row(root, "星河剑冢").findViewById(R.id.id_rl_collect).isShown());

        // Tapping a book's id_rl opens NovelDetailActivity and passes that book's id, 10002 for
        // 九渊问道, in the bookId extra.
        row(root, "九渊问道").findViewById(R.id.id_rl).performClick();
        idle();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10002", opened.getStringExtra("bookId"));
    }

    @Test
    public void collectedListsShowInMineAndCanBeRemoved() {
        BookListDetailActivity detail = openList("古风言情必读");
        // Three taps alternate collect and uncollect, so the list ends up collected and Mine
        // should show exactly this one list.
        click(detail, R.id.id_img_collect);
        assertEquals("收藏成功", lastToast());
        click(detail, R.id.id_img_collect);
        assertEquals("取消收藏", lastToast());
        click(detail, R.id.id_img_collect);
        assertEquals("收藏成功", lastToast());
        // The detail screen is finished before MainActivity's return is replayed, so the Mine tab
        // is clicked on a resumed activity.
        detail.finish();
        backToMain();

        click(main.get(), R.id.id_ly_mine);
        click(main.get(), R.id.id_ll_booklist_collect);
        BookListCollectActivity collect = next(main.get(), BookListCollectActivity.class);
        View root = collect.getWindow().getDecorView();
        waitUntil(() -> names(root).equals(Arrays.asList("古风言情必读")));

        row(root, "古风言情必读").findViewById(R.id.id_ll_remove).performClick();
        idle();
        // The confirm dialog is looked up by the tag MineBookListActivity, even though it was
        // shown from BookListCollectActivity.
        DialogFragment tip = (DialogFragment) collect.getSupportFragmentManager().findFragmentByTag("MineBookListActivity");
        assertNotNull(tip);
        assertEquals("确定删除该书单吗？", text(tip.getDialog().getWindow().getDecorView(), R.id.id_tv_msg));
        tip.getDialog().findViewById(R.id.id_tv_positive).performClick();
        // After the positive button the row list empties and the empty-state view id_ll_null
        // becomes visible.
        waitUntil(() -> names(root).isEmpty());
        assertTrue(root.findViewById(R.id.id_ll_null).isShown());
    }
}
