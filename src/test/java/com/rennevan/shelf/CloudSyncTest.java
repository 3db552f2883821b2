/*
 * Checks shelf sync between this device and the server from the Mine tab. post() talks to the
 * server directly, as another device would, to register accounts and to read or rewrite an
 * account's cloud shelf. Shelf builds the main screen and seeds local books, ShelfTest.tap drives
 * clicks, and CollBookHelper's database shows what sync brought down. One test logs in through the
 * login screen the sync entry opens, pushes two local books up, changes the cloud list and pulls
 * it back; the other checks that logging in alone pulls the cloud shelf down.
 */
package com.rennevan.shelf;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud shelf sync from Mine. */
public class CloudSyncTest extends AppTest {

    /** A call to the server as another device (or the account's owner elsewhere) makes it. */
    static String post(String path, String... params) throws IOException {
        // Uses the app's own stored base URL, so the test and the app reach the same server.
        String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        StringBuilder body = new StringBuilder();
        // params are read as name/value pairs: ("userId", "7") gives userId=7, and each further
        // pair adds "&" and the pair. Only values are URL-encoded, and an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The body must be written before the response is read, since getInputStream sends the
        // request.
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Returns the whole response as UTF-8 text; an error status makes getInputStream throw
        // IOException.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logged out, Mine's shelf sync opens the login screen: logs in there. */
    static LoginActivity logInFromMine(MainActivity main, String user, String password) {
        // While logged out, the sync entry leads to LoginActivity instead of the sync pop-up.
        ShelfTest.tap(main.findViewById(R.id.id_ll_sync_bookshelf));
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_user)).setText(user);
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText(password);
        // Returns without waiting; callers wait for the login to finish or for its data to arrive.
        ShelfTest.tap(login.findViewById(R.id.id_tv_login));
        return login;
    }

    @Test
    public void syncSendsTheShelfUpAndBringsTheCloudShelfDown() throws Exception {
        // The raw JSON is searched for code 0 as the sign that registration succeeded.
        assertTrue(post("/user/reg", "userName", "shelfsync", "password", "secret01").contains("\"code\":0"));
        Shelf.book("10001", "星河剑冢", "1717200000000", "1000");
        Shelf.book("10002", "九渊问道", "1690000000000", "2000");

        ActivityController<MainActivity> controller = Shelf.mainController();
        MainActivity main = controller.get();
        ShelfTest.tap(main.findViewById(R.id.id_ly_mine));

        LoginActivity login = logInFromMine(main, "shelfsync", "secret01");
        // pause().resume() runs main's onPause and onResume, as returning from the finished login
        // screen would, before the sync entry is tapped again.
        waitUntil(login::isFinishing);
        controller.pause().resume();
        idle();
        assertTrue(LoginHelper.getInstance().isLogin());
        String userId = LoginHelper.getInstance().getUserId();

        // To the cloud: the server keeps the shelf's ids for the account.
        ShelfTest.tap(main.findViewById(R.id.id_ll_sync_bookshelf));
        // Once logged in, the sync entry shows a PopupWindow, taken from the application shadow's
        // latest pop-up.
        PopupWindow sync = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Resetting toasts makes showedToast match only the toast from this upload.
        ShadowToast.reset();
        ShelfTest.tap(sync.getContentView().findViewById(R.id.id_tv_sync_to_cloud));
        waitUntil(() -> ShadowToast.showedToast("同步成功"));
        String cloud = post("/bookshelf/user", "userId", userId);
        assertTrue(cloud, cloud.contains("\"bookId\":\"10001\"") && cloud.contains("\"bookId\":\"10002\""));

        // The account's shelf changes elsewhere; from the cloud brings it onto this device.
        post("/bookshelf/user/sync", "userId", userId, "listId", "10002,10006");
        ShadowToast.reset();
        ShelfTest.tap(main.findViewById(R.id.id_ll_sync_bookshelf));
        sync = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShelfTest.tap(sync.getContentView().findViewById(R.id.id_tv_sync_from_cloud));
        // The database is waited on first, then the success toast, since the toast may come after
        // the book is saved.
        waitUntil(() -> CollBookHelper.getsInstance().findBookById("10006") != null);
        waitUntil(() -> ShadowToast.showedToast("同步成功"));
        CollBookBean added = CollBookHelper.getsInstance().findBookById("10006");
        // The title is filled in from the server and the book is marked as on the shelf.
        assertEquals("末日信标", added.getTitle());
        assertTrue(added.getIsShelf());

        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> Shelf.titles(shelf).size() == 3);
        List<String> titles = new ArrayList<>(Shelf.titles(shelf));
        // Both lists are sorted to natural order, so only the set of three titles is compared and
        // not the shelf's own ordering.
        titles.sort(null);
        List<String> expected = new ArrayList<>(Arrays.asList("星河剑冢", "九渊问道", "末日信标"));
        expected.sort(null);
        assertEquals(expected, titles);
    }

    /** B5: on a fresh install, logging in brings the account's cloud shelf down by itself. */
    @Test
    public void loginBringsTheCloudShelfDown() throws Exception {
        String reg = post("/user/reg", "userName", "cloudowner", "password", "secret02");
        // replaceAll matches the whole response and keeps group 1, so a response such as
        // "userId":"42" yields 42; if no userId is present, the string comes back unchanged.
        post("/bookshelf/user/sync", "userId", reg.replaceAll(".*\"userId\":\"([^\"]+)\".*", "$1"), "listId", "10006");

        MainActivity main = Shelf.mainController().get();
        ShelfTest.tap(main.findViewById(R.id.id_ly_mine));
        logInFromMine(main, "cloudowner", "secret02");
        // Only a login happens here, with no sync tap, and book 10006 must still reach the
        // database on its own.
        waitUntil(() -> CollBookHelper.getsInstance().findBookById("10006") != null);
        assertTrue(CollBookHelper.getsInstance().findBookById("10006").getIsShelf());
    }
}
