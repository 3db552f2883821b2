/*
 * Checks jobs the app runs without user action: the foreground services started at launch, what
 * the data service does when the network comes up, and what each start of the main screen sends to
 * the server. Each test swaps System.out for a stream that also copies everything into serverLog,
 * so request lines printed to standard output can be searched. The original stream is put back
 * after the test. Tests wait on those lines with waitUntil, or on the stored preferences and
 * database rows that the jobs change.
 */
package com.rennevan.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.db.helper.HistoryBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.find.detail.NovelDetailActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.crash.CrashHandler;
import com.rennevan.utils.user.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background jobs: the services started at launch, and what the main screen syncs when it starts. */
public class BackgroundTest extends LaunchedAppTest {

    /** What the server stand-in logs (one line per request), besides the usual output. */
    final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * Holds the System.out found before the test, so restoreOut can put it back.
     */
    PrintStream out;

    @Before
    public void captureServerLog() {
        out = System.out;
        // The autoflush PrintStream passes each println through at once, so a line is in serverLog
        // as soon as it is printed. The original stream still gets every byte.
        System.setOut(new PrintStream(new TeeStream(out, serverLog), true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    String serverLog() {
        // Decodes the bytes with the platform default charset. Later writes append, so each call
        // sees the whole log so far.
        return serverLog.toString();
    }

    @Test
    public void theServicesRunInTheForegroundWithAChannelledNotification() {
        launch();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // launch is expected to start two services. Each must be in the foreground with a
        // notification whose channel id is set and whose channel is registered with the
        // notification manager.
        assertEquals(2, services.size());
        for (ServiceController<? extends Service> service : services) {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            assertNotNull(service.get().getClass().getSimpleName() + " is not in the foreground", notification);
            assertNotNull(service.get().getClass().getSimpleName() + "'s notification has no channel", notification.getChannelId());
            assertNotNull(service.get().getClass().getSimpleName() + "'s channel does not exist",
                    manager.getNotificationChannel(notification.getChannelId()));
        }
    }

    @Test
    public void whenTheNetworkComesUpTheDataServiceRefreshesAdsShareLinkShelfAndUploadsYesterdaysCrashLog() throws IOException {
        // A crash log named for the previous day is written, so the service has a log to upload.
        File log = new File(CrashHandler.getGlobalpath(), "crash-" + MyDateUtil.getOtherDay(-1) + ".log");
        log.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(log)) {
            w.write("java.lang.IllegalStateException: yesterday\n\tat com.rennevan.Example.run(Example.java:1)\n");
        }
        CollBookBean book = new CollBookBean();
        book.set_id("10002");
        book.setTitle("九渊问道");
        book.setSiteId("1");
        book.setIsShelf(true);
        // The empty last chapter lets the wait below notice when the shelf refresh stores the
        // book's newest chapter.
        book.setLastChapter("");
        CollBookHelper.getsInstance().saveBook(book);

        launch();
        network(true);
        File adImage = new File(StorageManager.getCrashDir() + Constants.AD_IMAGE_PATH, "cache_image_ad.png");
        // Each condition marks one job: a non-empty share URL, a cached ad image, the refreshed
        // last chapter, and the crash log upload line in serverLog.
        waitUntil(() -> !AppHelper.getInstance().getShareBookDetailUrl("book", "1").isEmpty()
                && adImage.length() > 0
                && !CollBookHelper.getsInstance().findBookById("10002").getLastChapter().isEmpty()
                && serverLog().contains("[log] android crash-"));
        // The share URL is built from the type and id passed in, so for book 10002 it ends with
        // that query.
        assertTrue(AppHelper.getInstance().getShareBookDetailUrl("book", "10002").endsWith("/share?type=book&id=10002"));
        assertEquals("第三章 守门人", CollBookHelper.getsInstance().findBookById("10002").getLastChapter());
    }

    @Test
    public void theMainScreenFetchesNewerSiteRules() {
        start(MainActivity.class, new Intent());
        // The wait ends when the stored version is "3" and the rules saved in config_info include
        // "div#content".
        waitUntil(() -> "3".equals(MySharedPreUtil.getInstance().getString("config_version", "0")));
        assertTrue(MySharedPreUtil.getInstance().getString("config_info", "").contains("div#content"));
    }

    @Test
    public void siteRulesOfTheServersVersionAreNotFetchedAgain() throws InterruptedException {
        String stored = "{\"code\":0,\"msg\":\"success\",\"data\":[{\"id\":\"1\",\"charset\":\"utf-8\",\"rules\":[\"div.text\"]}]}";
        // The stored version already equals "3", the version the previous test ends with. Once the
        // version request is logged, three rounds of a 700 ms sleep plus idle give any follow-up
        // request time to appear, and no site list request may appear.
        MySharedPreUtil.getInstance().putString("config_version", "3");
        MySharedPreUtil.getInstance().putString("config_info", stored);
        start(MainActivity.class, new Intent());
        waitUntil(() -> serverLog().contains("GET /ver/decode"));
        for (int i = 0; i < 3; i++) {
            Thread.sleep(700);
            idle();
        }
        assertFalse(serverLog().contains("GET /site/list"));
        assertEquals(stored, MySharedPreUtil.getInstance().getString("config_info", ""));
    }

    @Test
    public void aFailedRuleCheckKeepsTheStoredRules() throws Exception {
        String stored = "{\"code\":0,\"msg\":\"success\",\"data\":[{\"id\":\"1\",\"charset\":\"utf-8\",\"rules\":[\"div.text\"]}]}";
        MySharedPreUtil.getInstance().putString("config_version", "1");
        MySharedPreUtil.getInstance().putString("config_info", stored);
        // With the server down, the version check fails. serverUp runs in finally so later tests
        // have a server even if start throws. Version "1" and the stored rules must stay as they
        // were.
        serverDown();
        try {
            start(MainActivity.class, new Intent());
            // Waits a fixed 2 seconds, since there is no log line to wait on while the server is
            // down.
            Thread.sleep(2000);
            idle();
        } finally {
            serverUp();
        }
        assertEquals("1", MySharedPreUtil.getInstance().getString("config_version", "0"));
        assertEquals(stored, MySharedPreUtil.getInstance().getString("config_info", ""));
    }

    @Test
    public void theFirstMainStartOfADayUploadsTheHistoryAndResetsTheDailyCounters() {
        CollBookBean read = new CollBookBean();
        read.set_id("10004");
        read.setTitle("我在旧街修钟表");
        // A history entry and 1800 of daily reading time are stored before the start. The upload
        // line must carry bookId=10004 and end with "-> 0", and both daily values must be reset
        // after it.
        HistoryBookHelper.getsInstance().saveBook(read);
        AppHelper.getInstance().setDailyReadingTiming(1800);
        start(MainActivity.class, new Intent());
        waitUntil(() -> serverLog().contains("POST /v1/book/syncReadingRecord"));
        assertTrue(serverLog().matches("(?s).*POST /v1/book/syncReadingRecord \\{[^\\n]*bookId=10004[^\\n]*\\} -> 0.*"));
        assertEquals(0, AppHelper.getInstance().getDailyReadingTiming());
        assertFalse(AppHelper.getInstance().isDailyRecommend());
    }

    @Test
    public void aRequestTheServerRefusesShowsTheServersMessage() {
        // A view link for book 19999 opens its detail screen. The server's refusal reaches the
        // user as a toast carrying its message.
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rennevan://open?type=book&id=19999")));
        next(main, NovelDetailActivity.class);
        waitUntil(() -> serverLog().contains("GET /book/detail"));
        waitUntil(() -> "书籍不存在".equals(lastToast()));
    }

    @Test
    public void afterALoginEachMainStartUploadsTheShelf() throws Exception {
        // The account is made over HTTP first, so the login screen can sign in with it.
        register("reader01", "abc12345");
        CollBookBean book = new CollBookBean();
        book.set_id("10007");
        book.setTitle("她的第十二封信");
        book.setAuthor("");
        book.setCover("");
        book.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(book);

        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.id_ly_mine);
        click(main, R.id.id_ll_sync_bookshelf);
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_user)).setText("reader01");
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText("abc12345");
        // Before the login, no shelf sync may have been sent.
        assertFalse(serverLog().contains("/bookshelf/user/sync"));
        click(login, R.id.id_tv_login);
        waitUntil(() -> LoginHelper.getInstance().isLogin());

        // A second start of the main screen, now logged in, sends the shelf with listId=10007 and
        // gets the result 0.
        start(MainActivity.class, new Intent());
        waitUntil(() -> serverLog().contains("POST /bookshelf/user/sync"));
        assertTrue(serverLog().matches("(?s).*POST /bookshelf/user/sync \\{[^\\n]*listId=10007[^\\n]*\\} -> 0.*"));
    }

    /** An account made earlier on the server (as the register screen does). */
    static void register(String userName, String password) throws IOException {
        // The server base URL comes from the stored preference, or is empty if none is stored. The
        // form body is sent as UTF-8 and a 200 answer is required; closing the input stream ends
        // the request.
        String base = MySharedPreUtil.getInstance().getString(com.rennevan.base.Constants.SP_BASE_URL, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/user/reg").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("userName=" + userName + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void aConnectivityChangeClosesTheReader() {
        launch();
        BookReadActivity reader = reader(detail("10003"));
        network(false);
        // Turning the network off while the reader is open finishes the reader activity, and this
        // is checked with no wait.
        assertTrue(reader.isFinishing());
    }

    /** Writes to two streams. */
    static class TeeStream extends java.io.OutputStream {
        /**
         * Both streams get each byte in the same order. If a write to a throws, b does not get
         * that write.
         */
        final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws IOException {
            // synchronized keeps bytes from two threads' writes from interleaving differently in
            // the two streams.
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
