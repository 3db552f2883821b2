/*
 * Checks the share dialog from three places: a book's detail screen, a book list's detail screen
 * and the reader's menu. Each test first calls shareTemplateFetched, which creates
 * DataProcessService and keeps posting RxBus event 25 until AppHelper yields a non-empty share
 * URL, because the copied link is built from that template. clipboard reads the first item of the
 * primary clip, and latestDialog asserts that the newest dialog is showing. Copying a link is
 * checked on both the clipboard and the toast, and a platform choice is checked on the failure
 * toast.
 */
package com.rennevan.detail;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rennevan.module.book.widget.page.PageView;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.services.DataProcessService;
import com.rennevan.ui.booklist.BookListFragment;
import com.rennevan.ui.booklist.tab.TabFragment;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.rxbus.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.rennevan.detail.DetailTest.loaded;
import static com.rennevan.detail.DetailTest.openDetail;
import static com.rennevan.search.SearchTest.laidOut;
import static com.rennevan.search.SearchTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The share dialogs of a book, a book list and the reader. */
public class ShareTest extends AppTest {

    /**
     * The start flow's background service fetches the share URL template once the network is up
     * (RxBus 25, as the connectivity receiver posts it).
     */
    static String shareTemplateFetched() {
        // The service is created so that it is there to hear the posted event.
        Robolectric.buildService(DataProcessService.class).create();
        // The service subscribes on a background thread, so the event is sent again until it
        // has been heard.
        int[] tries = {0};
        // A one-element array lets the lambda count its own calls; the event is posted on calls 0,
        // 25, 50 and so on, not on every poll.
        waitUntil(() -> {
            if (tries[0]++ % 25 == 0) {
                RxBus.$().post(25, true);
            }
            // Any non-empty URL for a sample book shows that the template has arrived.
            return !AppHelper.getInstance().getShareBookDetailUrl("book", "1").isEmpty();
        });
        return AppHelper.getInstance().getShareBookDetailUrl("book", "1");
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null when nothing has been copied, so this throws in that case rather
        // than returning.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static Dialog latestDialog() {
        // ShadowDialog tracks the most recently created dialog; the asserts fail the test if none
        // exists or it is not showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void bookShareCopiesTheLinkAndAPlatformGoesToTheShareStandIn() {
        String template = shareTemplateFetched();
        // The template must start with the loopback prefix this assertion names.
        assertTrue(template, template.startsWith("http://127.0.0.1:"));
        NovelDetailActivity detail = loaded(openDetail("长宁宫旧事"));

        // The toolbar's right icon opens the share dialog.
        click(detail, R.id.id_img_toolbar_right);
        Dialog share = latestDialog();
        share.findViewById(R.id.id_ll_link).performClick();
        idle();
        // The copied link must equal what AppHelper builds from the template for book 10009 and
        // end in the share path with that type and id.
        assertEquals(AppHelper.getInstance().getShareBookDetailUrl("book", "10009"), clipboard());
        assertTrue(clipboard().endsWith("/share?type=book&id=10009"));
        assertEquals("温馨提示：链接复制成功，请分享给您的小伙伴～", lastToast());

        click(detail, R.id.id_img_toolbar_right);
        // The dialog is opened and fetched anew before the platform tap.
        share = latestDialog();
        share.findViewById(R.id.id_ll_wechat).performClick();
        idle();
        // A platform tap dismisses the dialog and, with no app installed to receive it, shows the
        // failure toast.
        assertTrue(!share.isShowing());
        assertEquals("分享失败没有安装应用", lastToast());
    }

    @Test
    public void bookListShareGoesToTheShareStandIn() {
        shareTemplateFetched();
        MainActivity main = openMain();
        click(main, R.id.id_ly_booklist);
        TabFragment tab = null;
        // The book list tab holds several TabFragments; only a visible one is taken, and if more
        // than one is visible the last one wins.
        for (android.support.v4.app.Fragment f : fragment(main, BookListFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof TabFragment && f.isVisible()) {
                tab = (TabFragment) f;
            }
        }
        assertNotNull(tab);
        RecyclerView rv = tab.getView().findViewById(R.id.id_rv);
        // More than two rows are required before a row is picked.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2);
        View first = null;
        laidOut(rv);
        // The first bound child that holds the clickable area is used; rows without it are
        // skipped.
        for (int i = 0; first == null && i < rv.getChildCount(); i++) {
            first = rv.getChildAt(i).findViewById(R.id.id_ll);
        }
        first.performClick();
        idle();
        BookListDetailActivity list = next(main, BookListDetailActivity.class);
        // The share icon works once the list's details have loaded.
        waitUntil(() -> {
            // The click is retried inside the wait because the icon does nothing until the list's
            // details load; success means a showing dialog that contains the id_ll_qq option.
            click(list, R.id.id_img_share);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.id_ll_qq) != null;
        });
        Dialog share = latestDialog();
        // A book list's dialog hides the copy-link option, unlike a book's dialog.
        assertEquals(View.GONE, share.findViewById(R.id.id_ll_link).getVisibility());
        share.findViewById(R.id.id_ll_qq).performClick();
        idle();
        assertEquals("分享失败没有安装应用", lastToast());
    }

    /** The reader draws its page bitmaps, which needs the native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readerShareCopiesTheBooksLink() {
        shareTemplateFetched();
        NovelDetailActivity detail = loaded(openDetail("末日信标"));
        // The read button opens the reader on this book, 10006, whose id the copied link must
        // carry.
        click(detail, R.id.id_ll_read);
        BookReadActivity reader = next(detail, BookReadActivity.class);
        // A tap in the middle of the page opens the menu that holds the share icon.
        View page = reader.findViewById(R.id.id_pv_read_page);
        waitUntil(() -> ((PageView) page).getPageLoader(false).getPageStatus() == 2);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the page centre make a tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        // advance gives the menu time to appear before the share icon is checked.
        advance(500);
        assertTrue(reader.findViewById(R.id.id_img_share).isShown());
        click(reader, R.id.id_img_share);
        Dialog share = latestDialog();
        share.findViewById(R.id.id_ll_link).performClick();
        idle();
        assertTrue(clipboard(), clipboard().endsWith("/share?type=book&id=10006"));
        assertEquals("温馨提示：链接复制成功，请分享给您的小伙伴～", lastToast());
    }
}
