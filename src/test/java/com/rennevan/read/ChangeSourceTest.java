/*
 * Checks switching the book being read to another source site from the reader's source drawer.
 * pickSource opens the drawer through the reader menu and waits for exactly two entries. It lays
 * the list out by hand so its view holders exist, then clicks the entry whose text contains the
 * name, using has for the text search. One test switches successfully and checks that the new site
 * id is stored and survives reopening. The other picks a site whose catalogue has no chapters and
 * checks that the old site stays.
 */
package com.rennevan.read;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.read.res.ReadResourceFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import server.TestBooks;

import static com.rennevan.read.ReadTest.*;
import static org.junit.Assert.*;

/** Changing the source of the book being read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeSourceTest extends AppTest {

    /**
     * Depth-first search of a view tree. It is true when this view or any descendant is a TextView
     * whose text contains the given string as a substring.
     */
    static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the source drawer from the menu and taps the named source. */
    static void pickSource(BookReadActivity reader, String name) {
        tapCentre(reader);
        menu(reader, R.id.id_ll_resource_btn);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.id_ll_resource).getVisibility());
        idle();
        ReadResourceFragment sources = fragment(reader, ReadResourceFragment.class);
        assertNotNull(sources);
        RecyclerView rv = sources.getView().findViewById(R.id.id_rv);
        // Exactly two entries are awaited, and the loop below searches only positions 0 and 1.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Nothing lays the list out on its own here, so it is measured 300 px wide and at most 800
        // high. Without this, findViewHolderForAdapterPosition has no holders to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 300, rv.getMeasuredHeight());
        for (int i = 0; i < 2; i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (has(item, name)) {
                item.performClick();
                return;
            }
        }
        // Reached only when neither entry's text contains the name.
        fail("no source " + name);
    }

    @Test
    public void pickingASourceLoadsItsCatalogueAndReloadsTheChapter() {
        startDataService();
        ActivityController<BookReadActivity> c = openKept("10001");
        BookReadActivity reader = c.get();
        waitForPage(reader, 0);
        tapRight(reader);
        waitForPage(reader, 1);
        pickSource(reader, "松风阁");
        waitUntil(() -> "换源成功".equals(lastToast()));
        // Site id 2 is checked both on the reader's in-memory book and on the record
        // CollBookHelper stores.
        assertEquals("2", reader.getmCollBook().getSiteId());
        assertEquals("2", CollBookHelper.getsInstance().findBookById("10001").getSiteId());
        waitForPage(reader, 1);
        assertTrue(shown(reader).contains("山脚的剑冢已经荒了三十年"));
        assertFalse(shown(reader).contains("热门推荐"));

        // the book keeps its new source when it is opened again
        back(reader);
        // Leaving raises the add-to-shelf prompt, and its positive button is taken. close then
        // winds down the finished reader, so the reopen starts from stored state.
        tipDialog(reader).getDialog().findViewById(R.id.id_tv_positive).performClick();
        idle();
        close(c);
        BookReadActivity again = openFromDetail("10001");
        waitForPage(again, 1);
        // The chapter count of 3 includes position 0, which is the cover page.
        advance(1000);
        assertEquals("2", again.getmCollBook().getSiteId());
        assertEquals(3, loader(again).getChapterSize());
    }

    @Test
    public void aSourceWithNoChaptersFails() {
        // The extra book is removed in finally, so later tests see the shared test server
        // unchanged.
        TestBooks.add(server(), "19003", "一章之书", Arrays.asList("1", "2"), LONG);
        try {
            BookReadActivity reader = openFromDetail("19003");
            waitForPage(reader, 0);
            tapRight(reader);
            waitForPage(reader, 1);
            pickSource(reader, "松风阁");
            waitUntil(() -> "换源失败".equals(lastToast()));
            // The failed change leaves site 1 in place.
            assertEquals("1", reader.getmCollBook().getSiteId());
        } finally {
            TestBooks.remove(server(), "19003");
        }
    }
}
