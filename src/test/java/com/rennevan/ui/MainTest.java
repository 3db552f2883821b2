package com.rennevan.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.ui.booklist.BookListFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.library.LibraryFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: the five tabs, back to exit, shared links and the coach marks. */
public class MainTest extends AppTest {

    static MainActivity link(String query) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("rennevan://open/?" + query));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(MainActivity.class, view);
    }

    @Test
    public void eachTabShowsItsFragmentAndMarksItselfSelected() {
        MainActivity main = TasteTest.main();
        int[] tabs = {R.id.id_ly_shelf, R.id.id_ly_find, R.id.id_ly_library, R.id.id_ly_booklist, R.id.id_ly_mine};
        int[] labels = {R.id.id_tv_shelf, R.id.id_tv_find, R.id.id_tv_library, R.id.id_tv_booklist, R.id.id_tv_mine};
        Class<?>[] fragments = {ShelfFragment.class, FindFragment.class, LibraryFragment.class, BookListFragment.class, MineFragment.class};
        // Only the selected tab's label should carry the colorNav color; every other label must
        // have a different color.
        int on = ContextCompat.getColor(main, R.color.colorNav);
        // Every tab is visited once, out of index order, so most switches start from a tab other
        // than the previous index.
        for (int i : new int[]{0, 2, 3, 4, 1}) {
            click(main, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                // A tab that has not been opened yet may have no fragment at all, so the
                // unselected branch accepts null as well as a hidden fragment.
                Fragment f = fragment(main, fragments[j].asSubclass(Fragment.class));
                int color = ((TextView) main.findViewById(labels[j])).getCurrentTextColor();
                if (j == i) {
                    assertNotNull(fragments[j].getSimpleName(), f);
                    assertTrue(fragments[j].getSimpleName(), f.isVisible());
                    assertEquals(on, color);
                } else {
                    assertTrue(f == null || !f.isVisible());
                    assertFalse(on == color);
                }
            }
        }
    }

    @Test
    public void backOnceShowsTheToastTwiceWithinTwoSecondsEndsTheApp() throws Exception {
        // Marks the first-open steps as done, as on a later run, before MainActivity is built by
        // hand.
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        // A controller is used instead of start() so the test can pause, stop and destroy the
        // finished activity at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        idle();
        MainActivity main = controller.get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        // Waiting 2.1 s of wall time lets the two-second window lapse, so the next press only asks
        // again; the press right after it falls inside the new window and finishes.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("more than two seconds later it asks again", main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Android then stops and destroys the finished screens, without an exception.
        controller.pause().stop().destroy();
    }

    @Test
    public void aBookLinkOpensTheBookAndABookListLinkTheList() {
        TasteTest.main();
        // Book 10002's detail screen fills in its title after it loads, so the test waits for the
        // name rather than checking it at once.
        MainActivity main = link("type=book&id=10002");
        NovelDetailActivity book = next(main, NovelDetailActivity.class);
        waitUntil(() -> "九渊问道".equals(text(book.getWindow().getDecorView(), R.id.id_tv_name)));

        MainActivity main2 = link("type=bookList&id=202");
        BookListDetailActivity list = next(main2, BookListDetailActivity.class);
        waitUntil(() -> "城市夜色里的温柔故事".equals(text(list.getWindow().getDecorView(), R.id.id_tv_name)));
    }

    @Test
    public void aLinkOfAnotherTypeOpensNothing() {
        TasteTest.main();
        // An author link starts no screen, and the main screen stays on the find tab.
        MainActivity main = link("type=author&id=10002");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(fragment(main, FindFragment.class));
    }

    /** A coach mark shows on the find tab and on the shelf until tapped, each once. */
    @Test
    public void aCoachMarkShowsOncePerPlace() {
        MainActivity main = TasteTest.main();
        View guide = main.findViewById(R.id.id_img_guide);
        // The find tab's mark comes first; tapping it hides it and stores false under
        // sp_guide_choice.
        waitUntil(() -> guide.getVisibility() == View.VISIBLE);
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(MySharedPreUtil.getInstance().getBoolean("sp_guide_choice", true));

        click(main, R.id.id_ly_shelf);
        waitUntil(() -> guide.getVisibility() == View.VISIBLE);
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());

        // A second main screen reads the stored flags, so after a second of clock time the shelf
        // mark stays hidden.
        MainActivity again = TasteTest.main();
        View guide2 = again.findViewById(R.id.id_img_guide);
        click(again, R.id.id_ly_shelf);
        advance(1000);
        assertTrue(guide2.getVisibility() != View.VISIBLE);
    }
}
