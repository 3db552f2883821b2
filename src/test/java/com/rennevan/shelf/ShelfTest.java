package com.rennevan.shelf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.dialog.OnlyTipDialog;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 (use the shelf), J24 (edit it), J26 (sort and layout). */
public class ShelfTest extends AppTest {

    /** J23: sorted books, the announcement, pull to refresh marking updated books, a tap opens the reader. */
    @Test
    public void shelfShowsRefreshesAndOpensTheReader() {
        // 10001 changed on the server since it was stored; 10002 did not. 10002 was read last.
        Shelf.book("10001", "星河剑冢", "1600000000000", "2000");
        Shelf.book("10002", "九渊问道", "1690000000000", "3000");
        BookRecordBean record = new BookRecordBean();
        record.setBookId("10002");
        record.setChapterPos(2);
        record.setPagePos(0);
        BookRecordHelper.getsInstance().saveRecordBook(record);

        MainActivity main = Shelf.openMain();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> !Shelf.titles(shelf).isEmpty());
        assertEquals(Arrays.asList("九渊问道", "星河剑冢"), Shelf.titles(shelf));

        // The announcement from NOTICE, and its dialog.
        waitUntil(() -> shelf.getView().findViewById(R.id.id_ll_announcement).getVisibility() == View.VISIBLE);
        assertEquals("本地测试服务器已启动，书籍内容均为示例文本。", text(shelf.getView(), R.id.id_tv_announcement));
        shelf.getView().findViewById(R.id.id_ll_announcement).performClick();
        idle();
        OnlyTipDialog notice = (OnlyTipDialog) shelf.getChildFragmentManager().findFragmentByTag("ShelfFragment");
        assertNotNull(notice);

        // Pull to refresh: only the book whose update time changed is marked.
        shelf.onRefresh();
        waitUntil(() -> CollBookHelper.getsInstance().findBookById("10001").isUpdate());
        assertFalse(CollBookHelper.getsInstance().findBookById("10002").isUpdate());
        waitUntil(() -> Shelf.row(shelf, 1).findViewById(R.id.id_img_update).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, Shelf.row(shelf, 0).findViewById(R.id.id_img_update).getVisibility());

        // A tap opens the reader on that book at its kept position.
        Shelf.row(shelf, 0).findViewById(R.id.id_rl).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("bookId"));
    }
}
