/*
 * Robolectric tests that drive the taste screen and the recommended-books screen through clicks
 * and row taps, then check what was saved in the app's settings, on the bookshelf or, for a
 * logged-in user, in the server account. main() marks the first-open steps as done and starts the
 * main screen, and tasteFromMine() goes from there through the Mine tab to the taste screen.
 * tasteFromMine() returns only once both tag lists have rows, so tests can tap them at once.
 * post() sends a form straight to the stored base URL, letting a test register or log in without
 * the app's own code.
 */
package com.rennevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.base.Constants;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.account.login.LoginActivity;
import com.rennevan.ui.mine.taste.AdjustTasteActivity;
import com.rennevan.ui.mine.taste.recommend.RecommendActivity;
import com.rennevan.ui.other.adv.AdvActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.user.LoginHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.rennevan.ui.StartTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The taste screen and the recommended books. */
public class TasteTest extends AppTest {

    /** The main screen as the welcome screen opens it on a later run. */
    public static MainActivity main() {
        // With the permission, guide and taste flags set, the main screen starts the way it does
        // on a later run rather than at a first-run step.
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Mine tab, then its "口味定制" row. */
    static AdjustTasteActivity tasteFromMine(MainActivity main) {
        click(main, R.id.id_ly_mine);
        click(main, R.id.id_ll_custom_made);
        // next() picks up the activity that the Mine row started, which is the taste screen.
        AdjustTasteActivity taste = next(main, AdjustTasteActivity.class);
        RecyclerView male = taste.findViewById(R.id.id_rv_male);
        RecyclerView female = taste.findViewById(R.id.id_rv_female);
        // The tag lists fill after the screen opens, so tapRow would find no rows if it ran before
        // both lists had items.
        waitUntil(() -> male.getAdapter().getItemCount() > 0 && female.getAdapter().getItemCount() > 0);
        return taste;
    }

    /**
     * The confirm button's label carries the count of chosen tags, as in "保存（9/10）", so the tests
     * read the count from it.
     */
    static String confirmText(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.id_tv_confirm);
    }

    /** A user made elsewhere (another phone): a plain request to the server. */
    public static String post(String path, String form) throws Exception {
        // With no base URL stored, only the path is left, and new URL throws MalformedURLException
        // because there is no protocol.
        String base = MySharedPreUtil.getInstance().getString(Constants.SP_BASE_URL, "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body goes out as UTF-8 without any further encoding, so callers pass values through
        // enc() first.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, getInputStream throws, so a failed request fails the test instead
        // of returning the error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Form encoding as used in the request bodies: a space becomes "+" and non-ASCII text becomes
     * %XX bytes of its UTF-8 form.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void tasteNeedsOneToTenTagsAndKeepsTheChosenOnes() {
        MainActivity main = main();
        AdjustTasteActivity taste = tasteFromMine(main);
        RecyclerView male = taste.findViewById(R.id.id_rv_male);
        RecyclerView female = taste.findViewById(R.id.id_rv_female);

        // Confirming with nothing chosen only shows a toast, and the screen stays open.
        click(taste, R.id.id_tv_confirm);
        assertEquals("至少要选择一个口味哦~", lastToast());
        assertFalse(taste.isFinishing());

        // Six male tags and four female tags make ten, which is the limit the label shows.
        for (int i = 0; i < 6; i++) {
            tapRow(male, i);
        }
        for (int i = 0; i < 4; i++) {
            tapRow(female, i);
        }
        assertEquals("保存（10/10）", confirmText(taste));
        // An eleventh tap is refused with a toast, and the count stays at 10.
        tapRow(female, 4);
        assertEquals("啊欧，最多选十个标签哦", lastToast());
        assertEquals("保存（10/10）", confirmText(taste));

        // Drop one, keep nine.
        tapRow(female, 3);
        // Tapping an already chosen row unchecks it, so the count drops from 10 to 9.
        assertEquals("保存（9/10）", confirmText(taste));
        click(taste, R.id.id_tv_confirm);
        assertTrue(taste.isFinishing());
        // Saving finishes the screen with result code 99.
        assertEquals(99, shadowOf(taste).getResultCode());
        // The chosen tags are saved twice: as ids joined by "," and as names joined by "、". The
        // first name is the first male tag.
        assertEquals(9, AppHelper.getInstance().getCustomData().split(",").length);
        String names = AppHelper.getInstance().getTasteValue();
        assertEquals(9, names.split("、").length);
        assertTrue(names.startsWith("玄幻、"));
        // With six male tags and three female tags kept, the stored sex is expected to be 1.
        assertEquals(1, AppHelper.getInstance().getLocalSex());

        // The taste screen shows them checked when it opens again, and Mine shows the names.
        AdjustTasteActivity again = tasteFromMine(main);
        // The reopened screen shows 9/10 straight away, so the saved tags come back already
        // checked.
        assertEquals("保存（9/10）", confirmText(again));
        // The test switches to Find and back so that the Mine tab is shown again after the save
        // and displays the saved names.
        click(main, R.id.id_ly_find);
        click(main, R.id.id_ly_mine);
        assertEquals(names, text(fragment(main, MineFragment.class).getView(), R.id.id_tv_taste));
    }

    @Test
    public void tasteIsSyncedToTheAccountWhenLoggedIn() throws Exception {
        // The name ends in nanoTime modulo 1,000,000, for example "taste123456", so repeated runs
        // against the same server seldom register the same name twice.
        String user = "taste" + System.nanoTime() % 1000000;
        post("/user/reg", "userName=" + enc(user) + "&password=abc123");

        MainActivity main = main();
        click(main, R.id.id_ly_mine);
        click(main, R.id.id_rl_login);
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.id_et_user)).setText(user);
        ((EditText) login.findViewById(R.id.id_et_pwd)).setText("abc123");
        click(login, R.id.id_tv_login);
        // Login completes in the background, so the test waits for the login screen to finish
        // before checking the login state.
        waitUntil(login::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogin());

        AdjustTasteActivity taste = tasteFromMine(main);
        tapRow(taste.findViewById(R.id.id_rv_female), 0);
        tapRow(taste.findViewById(R.id.id_rv_female), 2);
        click(taste, R.id.id_tv_confirm);
        // Unlike the logged-out test, this one waits, because with an account the screen may close
        // only after the server call returns.
        waitUntil(taste::isFinishing);
        String ids = AppHelper.getInstance().getCustomData();
        assertEquals(2, ids.split(",").length);

        // Logging in again through post() returns the account. Its data.preference must equal the
        // id list that was saved locally.
        JsonObject account = new Gson().fromJson(post("/user/login", "userName=" + enc(user) + "&password=abc123"), JsonObject.class);
        assertEquals(ids, account.getAsJsonObject("data").get("preference").getAsString());
    }

    @Test
    public void skippingTheRecommendedBooksGoesStraightToTheFindTab() {
        // The taste flag is left unset, so after the ad the first-run flow goes on to the taste
        // screen.
        AppHelper.getInstance().setFirstOpenPermissions();
        AppHelper.getInstance().setFirstOpenGuide();
        AdvActivity adv = StartTest.welcomeTo(AdvActivity.class);
        // Tapping the progress view leaves the ad screen, and the taste screen is opened next.
        click(adv, R.id.id_progress_view);
        AdjustTasteActivity taste = next(adv, AdjustTasteActivity.class);
        RecyclerView male = taste.findViewById(R.id.id_rv_male);
        waitUntil(() -> male.getAdapter().getItemCount() > 0);
        tapRow(male, 2);
        click(taste, R.id.id_tv_confirm);
        RecommendActivity recommend = next(taste, RecommendActivity.class);
        RecyclerView books = recommend.findViewById(R.id.id_rv);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        // A book is picked before skipping, and the empty bookshelf afterwards shows that skipping
        // adds nothing.
        tapRow(books, 0);
        click(recommend, R.id.id_tv_skip);
        MainActivity main = next(recommend, MainActivity.class);
        assertNotNull(fragment(main, FindFragment.class));
        assertTrue(CollBookHelper.getsInstance().findAllBooks().isEmpty());
    }

    @Test
    public void recommendedBooksFollowTheTasteAndNeedAPickToConfirm() {
        // Saves the tag ids "1,2" with their names, so the recommendations are based on those two
        // tags.
        AppHelper.getInstance().setCustomData("1,2", "玄幻、都市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("firstOpen", true);
        RecommendActivity recommend = start(RecommendActivity.class, intent);
        RecyclerView books = recommend.findViewById(R.id.id_rv);
        waitUntil(() -> books.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition gives null until the list has been laid out, hence the
        // layout call first.
        StartTest.layout(books);
        String data = text(books.findViewHolderForAdapterPosition(0).itemView, R.id.id_tv_data);
        // The text itself is the failure message, so a failing run shows what the row contained.
        assertTrue(data, data.contains("玄幻") || data.contains("都市"));
        // Confirming with no book picked keeps the screen open and starts nothing.
        click(recommend, R.id.id_tv_confirm);
        assertFalse(recommend.isFinishing());
        assertNull(shadowOf(recommend).getNextStartedActivity());
    }
}
