/*
 * Covers reading history and reader-setting persistence. openMain starts DataProcessService before
 * MainActivity, so reading events posted on RxBus with code 30 reach the service while the screens
 * are driven. read posts a book and waits until it tops the history with a fresh time. The history
 * test then checks order, single delete and confirmed clearing on HistoryReadActivity. The
 * settings test drops ReadSettingManager's static instance by reflection to show that night mode
 * is read back from storage.
 */
package com.rennevan.data;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.entity.HistoryReadBean;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.services.DataProcessService;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.history.HistoryReadActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.dialog.TipDialog;
import com.rennevan.utils.rxbus.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Data rules not already proven by the shelf job tests (the shelf limit, update marks and reading
 * positions are): reading history, and a reader setting kept across a restart of its manager.
 */
public class DataRulesTest extends AppTest {

    static MainActivity openMain() {
        // The service is created and given one start command (flags 0, start id 1) so that it is
        // running before any reading event is posted.
        Robolectric.buildService(DataProcessService.class,
                new Intent(RuntimeEnvironment.getApplication(), DataProcessService.class)).create().startCommand(0, 1);
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static List<String> rows(RecyclerView rv) {
        // A fixed 1080 by 4000 layout binds the holders. Any item beyond 4000 pixels would have a
        // null holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.id_tv_name)).getText().toString());
        }
        return names;
    }

    /** A book read now, as the reader reports it to the data service. */
    static void read(String id, String title) throws InterruptedException {
        CollBookBean book = new CollBookBean();
        book.set_id(id);
        book.setTitle(title);
        book.setAuthor("作者");
        book.setCover("");
        book.setLastRead("第一章");
        // The time is taken before the post. The wait then accepts only a history head with this
        // id and a read time no older than the post, so re-reading a book already listed counts
        // only once its time has moved.
        long since = System.currentTimeMillis();
        RxBus.$().post(30, book);
        waitUntil(() -> {
            List<HistoryReadBean> all = HistoryBookHelper.getsInstance().findAllBooksByTime();
            return !all.isEmpty() && all.get(0).getNovelId().equals(id) && all.get(0).getLastReadTime() >= since;
        });
        // Five milliseconds between reads gives the next read a later timestamp, so the
        // newest-first order is well defined.
        Thread.sleep(5);
    }

    /** History: newest first, one delete, clear all after the confirm. */
    @Test
    public void historyIsNewestFirstDeletesOneAndClears() throws Exception {
        MainActivity main = openMain();
        read("10001", "星河剑冢");
        read("10002", "九渊问道");
        read("10003", "江城夜行人");
        // Re-reading 10001 moves it to the front instead of adding a fourth row: the list shows
        // three rows, newest first.
        read("10001", "星河剑冢");

        tap(main.findViewById(R.id.id_ly_shelf));
        tap(fragment(main, ShelfFragment.class).getView().findViewById(R.id.id_img_history));
        HistoryReadActivity history = next(main, HistoryReadActivity.class);
        RecyclerView rv = history.findViewById(R.id.id_rv);
        assertEquals(Arrays.asList("星河剑冢", "江城夜行人", "九渊问道"), rows(rv));

        // Position 1 is 江城夜行人. Deleting it leaves the other two rows in their order.
        tap(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_img_delete));
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("星河剑冢", "九渊问道"), rows(rv));

        tap(history.findViewById(R.id.id_tv_right));
        // The clear-all confirm dialog is a TipDialog registered under the tag
        // HistoryReadActivity.
        TipDialog confirm = (TipDialog) history.getSupportFragmentManager().findFragmentByTag("HistoryReadActivity");
        assertEquals("清除记录之后无法找回哦，确定要清空吗？", text(confirm.getDialog().getWindow().getDecorView(), R.id.id_tv_msg));
        tap(confirm.getDialog().findViewById(R.id.id_tv_positive));
        // The wait is on the database being empty, and the adapter is checked afterwards.
        waitUntil(() -> HistoryBookHelper.getsInstance().findAllBooksByTime().isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** A reader setting (night mode, switched from Mine) is read back after the manager restarts. */
    @Test
    public void readerSettingSurvivesARestartOfItsManager() throws Exception {
        MainActivity main = openMain();
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        tap(main.findViewById(R.id.id_ly_mine));
        tap(main.findViewById(R.id.id_ll_night_mode));
        assertTrue(ReadSettingManager.getInstance().isNightMode());

        // Every static field of type ReadSettingManager is set to null, dropping the cached
        // instance. The assertion after this loop then reads night mode through a fresh
        // getInstance call instead of the old object's memory.
        for (Field f : ReadSettingManager.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == ReadSettingManager.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        assertTrue(ReadSettingManager.getInstance().isNightMode());
    }
}
