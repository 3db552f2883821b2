/*
 * Tests the path from the author suggestion in search to that author's book list and then to a
 * book's detail screen. It types an author name, waits for the suggestion list and taps its first
 * row. It then checks the author screen's title and its book names, in order. Finally it taps the
 * second book and checks that the started Intent targets NovelDetailActivity with that book's id.
 */
package com.rennevan.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.find.search.result.author.SearchAuthorActivity;

import org.junit.Test;

import java.util.List;

import static com.rennevan.search.ResultTest.names;
import static com.rennevan.search.ResultTest.rows;
import static com.rennevan.search.SearchTest.openSearchFromFind;
import static com.rennevan.search.SearchTest.row;
import static com.rennevan.search.SearchTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The books of an author, from the author suggestion. */
public class AuthorTest extends AppTest {

    @Test
    public void authorsBooksEachOpenTheirDetail() {
        SearchActivity search = openSearchFromFind();
        type(search, "温小满");
        RecyclerView authors = search.findViewById(R.id.id_rv_pop_author);
        // Suggestions arrive after the typed text is handled, so the test waits until the adapter
        // has at least one item before tapping.
        waitUntil(() -> authors.getAdapter().getItemCount() > 0);
        row(authors, 0).performClick();
        idle();
        SearchAuthorActivity author = next(search, SearchAuthorActivity.class);
        // The author name from the suggestion is shown as the author screen's title.
        assertEquals("温小满", text(author.getWindow().getDecorView(), R.id.id_tv_title));
        RecyclerView list = author.findViewById(R.id.id_rv);
        // The author's books load after the screen opens; names only counts rows that have a
        // visible summary.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("云端之上的婚约", "锦绣田园小娘子"), names(list));

        rows(list).get(1).findViewById(R.id.id_ll).performClick();
        // Robolectric only records the started Intent and does not create the detail activity, so
        // only its target class and extra can be checked.
        Intent detail = shadowOf(author).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10010", detail.getStringExtra("bookId"));
    }
}
