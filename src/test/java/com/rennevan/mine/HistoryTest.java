/*
 * Stores three read books, opens the reading history from the Mine tab and walks through the list:
 * its order and labels, a row opening the book's detail, deleting one row, and clearing the list
 * after first cancelling the confirmation. rows lays out the RecyclerView so its rows exist before
 * their texts are read.
 */
package com.rennevan.mine;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.history.HistoryReadActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading history opened from the Mine tab. */
public class HistoryTest extends MineAppTest {

    /** What the reader stores when a book is read. */
    private static void read(String id, String title, String chapter) throws InterruptedException {
        // Saves the book as the reader would; an empty last-read chapter shows up as the unread
        // label in the list.
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setTitle(title);
        book.setAuthor("作者");
        book.setCover("");
        book.setLastRead(chapter);
        HistoryBookHelper.getsInstance().saveBook(book);
        // Five milliseconds between saves give each book a distinct time, so the newest-first
        // order is fixed.
        Thread.sleep(5);
    }

    private static List<String> rows(RecyclerView rv) {
        // Measuring and laying out makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition has no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            names.add(text(row, R.id.id_tv_name) + " | " + text(row, R.id.id_tv_last_read));
        }
        return names;
    }

    @Test
    public void historyListsOpensDeletesAndClears() throws Exception {
        read("10001", "星河剑冢", "第二章 星图");
        read("10003", "江城夜行人", "");
        read("10005", "青灯照剑", "第一章 扫地僧");

        MainActivity main = openMain().get();
        click(main, R.id.id_ly_mine);
        fragment(main, MineFragment.class).getView().findViewById(R.id.id_ll_history).performClick();
        idle();
        HistoryReadActivity history = next(main, HistoryReadActivity.class);
        RecyclerView rv = history.findViewById(R.id.id_rv);
        // Newest first: 10005 was saved last and 10001 first.
        assertEquals(List.of("青灯照剑 | 上次阅读至 - 第一章 扫地僧", "江城夜行人 | 未阅读", "星河剑冢 | 上次阅读至 - 第二章 星图"), rows(rv));

        // a row opens the book's detail
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_ll).performClick();
        // peek leaves the intent queued, so next() can still start the detail screen from it.
        Intent detail = shadowOf(history).peekNextStartedActivity();
        assertEquals("10003", detail.getStringExtra("bookId"));
        NovelDetailActivity novel = next(history, NovelDetailActivity.class);
        waitUntil(() -> "江城夜行人".equals(text(novel.getWindow().getDecorView(), R.id.id_tv_name)));

        // ✕ deletes one
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_img_delete).performClick();
        // After the deletion, the two rows left keep their newest-first order.
        idle();
        assertEquals(List.of("青灯照剑 | 上次阅读至 - 第一章 扫地僧", "星河剑冢 | 上次阅读至 - 第二章 星图"), rows(rv));

        // "clear", cancelled, keeps the list; confirmed, empties it
        click(history, R.id.id_tv_right);
        // The confirmation is looked up by tag each time, because each tap on clear shows a new
        // one.
        DialogFragment confirm = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("HistoryReadActivity");
        confirm.getDialog().findViewById(R.id.id_tv_negative).performClick();
        idle();
        assertEquals(2, rows(rv).size());
        click(history, R.id.id_tv_right);
        confirm = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("HistoryReadActivity");
        confirm.getDialog().findViewById(R.id.id_tv_positive).performClick();
        idle();
        assertEquals(0, rows(rv).size());
        // Clearing empties the stored history as well as the list.
        assertTrue(HistoryBookHelper.getsInstance().findAllBooksByTime().isEmpty());
    }
}
