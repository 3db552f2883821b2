/*
 * Checks putting one network book on and off the shelf, both from its detail screen and from the
 * reader's back-key prompt, and that a shelf holding 100 books refuses one more with the FULL
 * toast. openDetail goes through find, search, the typed title and its matching book suggestion,
 * then waits for the detail to load. fillShelf seeds books straight into the database through
 * Shelf.book, and onShelf reads the database's shelf flag for an id. Both tests expect the book
 * titled "江城夜行人" to have id 10003.
 */
package com.rennevan.shelf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding books to the shelf and taking them off, and the 100-book limit. */
public class ShelfAddTest extends AppTest {

    /**
     * Compared with lastToast() whenever the shelf is full.
     */
    static final String FULL = "您书架里的书太多啦，已经放不下了哦~";

    /** Main → find → search → the book's suggestion → its detail, loaded. */
    static NovelDetailActivity openDetail(MainActivity main, String name) {
        ShelfTest.tap(main.findViewById(R.id.id_ly_find));
        ShelfTest.tap(fragment(main, FindFragment.class).getView().findViewById(R.id.id_img_search));
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.id_et_search)).setText(name);
        idle();
        RecyclerView books = search.findViewById(R.id.id_rv_pop_book);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        Shelf.layout(books);
        // Only a suggestion whose title equals the name exactly is tapped; if none matches,
        // nothing is tapped.
        for (int i = 0; i < books.getAdapter().getItemCount(); i++) {
            View row = books.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.id_tv_name)).getText().toString())) {
                ShelfTest.tap(row);
                break;
            }
        }
        NovelDetailActivity detail = next(search, NovelDetailActivity.class);
        // A non-empty name view shows that the detail has finished loading.
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.id_tv_name).isEmpty());
        return detail;
    }

    /** Fills the shelf with other books up to the limit. */
    static void fillShelf(int count) {
        // Ids run from other-0 to other-(count - 1), and the last-read date is the index as text;
        // fillShelf(100) adds other-0 to other-99.
        for (int i = 0; i < count; i++) {
            Shelf.book("other-" + i, "书" + i, "1600000000000", String.valueOf(i));
        }
    }

    static boolean onShelf(String id) {
        CollBookBean book = CollBookHelper.getsInstance().findBookById(id);
        // A book that is in the database but not flagged counts as off the shelf, which is how a
        // removed book reads here.
        return book != null && book.getIsShelf();
    }

    @Test
    public void detailAddsAndRemovesAndRefusesTheHundredAndFirst() {
        ActivityController<MainActivity> controller = Shelf.mainController();
        MainActivity main = controller.get();
        NovelDetailActivity detail = openDetail(main, "江城夜行人");

        // The same add control both adds and removes the book, depending on its current state.
        ShelfTest.tap(detail.findViewById(R.id.id_ll_add));
        assertEquals("已加入书架", lastToast());
        assertTrue(onShelf("10003"));
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> !Shelf.titles(shelf).isEmpty());
        assertEquals(Collections.singletonList("江城夜行人"), Shelf.titles(shelf));

        // The same button takes it off again.
        ShelfTest.tap(detail.findViewById(R.id.id_ll_add));
        assertFalse(onShelf("10003"));
        // pause().resume() makes the shelf reload, so the removal shows as the empty view.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.id_ll_null).getVisibility());

        // A full shelf refuses another book.
        fillShelf(100);
        ShelfTest.tap(detail.findViewById(R.id.id_ll_add));
        assertEquals(FULL, lastToast());
        assertFalse(onShelf("10003"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readerBackOffersTheShelfAndRefusesTheHundredAndFirst() {
        MainActivity main = Shelf.openMain();
        NovelDetailActivity detail = openDetail(main, "江城夜行人");
        ShelfTest.tap(detail.findViewById(R.id.id_ll_read));
        BookReadActivity reader = next(detail, BookReadActivity.class);

        // Full shelf: the prompt's "add" is refused.
        fillShelf(100);
        // The back key brings up a TipDialog tagged "BookReadActivity" instead of leaving at once.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        TipDialog ask = (TipDialog) reader.getSupportFragmentManager().findFragmentByTag("BookReadActivity");
        assertEquals("这本书好看吗,不如加入书架吧？", text(ask.getDialog().getWindow().getDecorView(), R.id.id_tv_msg));
        ShelfTest.tap(ask.getDialog().findViewById(R.id.id_tv_positive));
        assertEquals(FULL, lastToast());
        assertFalse(onShelf("10003"));
        // The reader finishes even though the add was refused.
        assertTrue(reader.isFinishing());

        // With room, the same prompt puts it on the shelf.
        CollBookHelper.getsInstance().removeBookInRxFromShelf(CollBookHelper.getsInstance().findBookById("other-0"));
        ShelfTest.tap(detail.findViewById(R.id.id_ll_read));
        BookReadActivity again = next(detail, BookReadActivity.class);
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ask = (TipDialog) again.getSupportFragmentManager().findFragmentByTag("BookReadActivity");
        ShelfTest.tap(ask.getDialog().findViewById(R.id.id_tv_positive));
        // The same prompt now adds 10003, and the reader again finishes.
        assertTrue(onShelf("10003"));
        assertTrue(again.isFinishing());
    }
}
