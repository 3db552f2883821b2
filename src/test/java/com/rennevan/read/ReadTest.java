package com.rennevan.read;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.module.book.widget.page.TxtPage;
import com.rennevan.ui.find.detail.NovelDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J28: reading a book page by page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTest extends AppTest {

    static BookReadActivity openFromDetail(String bookId) {
        NovelDetailActivity detail = start(NovelDetailActivity.class, new Intent().putExtra("bookId", bookId));
        waitUntil(() -> detail.findViewById(R.id.id_ll_read).isShown());
        click(detail, R.id.id_ll_read);
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return next(detail, BookReadActivity.class);
    }

    static PageLoader loader(BookReadActivity a) {
        return ((PageView) a.findViewById(R.id.id_pv_read_page)).getPageLoader(false);
    }

    static TxtPage page(BookReadActivity a) {
        try {
            Field f = PageLoader.class.getDeclaredField("mCurPage");
            f.setAccessible(true);
            return (TxtPage) f.get(loader(a));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        advance(500);
    }

    @Test
    public void readsFromTheDetailPageByPage() {
        BookReadActivity reader = openFromDetail("10001");
        PageLoader loader = loader(reader);
        waitUntil(() -> loader.getPageStatus() == 2);
        View pv = reader.findViewById(R.id.id_pv_read_page);
        System.out.println("size " + pv.getWidth() + "x" + pv.getHeight() + " chapter " + loader.getChapterPos() + " " + page(reader));
        tap(pv, pv.getWidth() - 10, pv.getHeight() - 10);
        waitUntil(() -> loader.getPageStatus() == 2 && loader.getChapterPos() == 1);
        System.out.println("chapter " + loader.getChapterPos() + " " + page(reader) + " " + loader.getCurrentChapterName());
    }
}
