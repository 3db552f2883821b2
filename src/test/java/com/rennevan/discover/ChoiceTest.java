/*
 * Checks the find tab's choice page. Its sections follow the reading taste kept in AppHelper, a
 * refresh asks again with the current taste, a failed load shows a retry text that reloads, and
 * banner taps open either a book's detail or a web page. openChoice waits until the page's refresh
 * layout is visible, which marks a finished load; ChoiceListsTest uses it too.
 */
package com.rennevan.discover;

import android.content.Intent;
import android.view.View;

import com.rennevan.R;
import com.rennevan.ui.find.tab.choice.ChoiceFragment;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.WebViewActivity;
import com.rennevan.utils.AppHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The choice page of the find tab. */
public class ChoiceTest extends DiscoverTest {

    static ChoiceFragment openChoice(MainActivity main) {
        ChoiceFragment choice = find(main, ChoiceFragment.class);
        waitUntil(() -> choice.getView().findViewById(R.id.id_srl).getVisibility() == View.VISIBLE);
        return choice;
    }

    @Test
    public void choiceHomeShowsSectionsForTheKeptTasteAndRefreshes() {
        // The taste is set before the main screen opens, so the first request carries it.
        AppHelper.getInstance().setCustomData("6", "古代言情");
        MainActivity main = openMain();
        View page = openChoice(main).getView();
        layout(main);
        List<String> texts = shown(page);
        // The lead of "recommend" is the most read book of the taste; "guess you like" starts with the taste's books.
        assertEquals("长宁宫旧事", text(page, R.id.id_tv_recommend_name));
        assertEquals(View.GONE, page.findViewById(R.id.id_rl_exclusive).getVisibility());
        assertTrue(String.join("|", texts), texts.contains("精品推荐"));
        assertTrue(texts.contains("古风言情必读"));
        int taste = texts.indexOf("当前阅读口味为：古代言情");
        assertTrue(taste > 0);
        // The texts after the taste label make up the guess-you-like section, where a book's
        // category text sits two texts after its title.
        List<String> guess = texts.subList(taste, texts.size());
        assertTrue(guess.contains("锦绣田园小娘子"));
        assertTrue(guess.get(guess.indexOf("锦绣田园小娘子") + 2).contains("古代言情"));

        // Pull to refresh asks again with the taste kept now.
        AppHelper.getInstance().setCustomData("2", "都市");
        ChoiceFragment choice = find(main, ChoiceFragment.class);
        // onRefresh is called directly in place of a pull gesture; the lead changes once the
        // answer for the new taste arrives.
        choice.onRefresh();
        waitUntil(() -> text(page, R.id.id_tv_recommend_name).equals("江城夜行人"));
        assertEquals("当前阅读口味为：都市", text(page, R.id.id_tv_taste));
    }

    @Test
    public void serverDownShowsTheStateViewAndATapRetries() throws Exception {
        serverDown();
        MainActivity main = openMain();
        ChoiceFragment choice = find(main, ChoiceFragment.class);
        View page = choice.getView();
        waitUntil(() -> shownText(page, "加载失败，点击重试") != null);
        // While the load has failed, the refresh layout stays hidden and only the retry text
        // shows.
        assertEquals(View.GONE, page.findViewById(R.id.id_srl).getVisibility());
        serverUp();
        shownText(page, "加载失败，点击重试").performClick();
        waitUntil(() -> page.findViewById(R.id.id_srl).getVisibility() == View.VISIBLE);
        assertEquals("九渊问道", text(page, R.id.id_tv_recommend_name));
    }

    @Test
    public void bannerTapsOpenTheBookOrTheWebPage() {
        MainActivity main = openMain();
        View page = openChoice(main).getView();
        View banner = page.findViewById(R.id.id_banner);
        tapBanner(main, banner);
        assertEquals("10002", openedBook(main));
        // The second banner page is a web event, and its url and title are passed on as extras.
        tapBanner(main, banner);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/web/event"));
        assertEquals("夏日读书季", web.getStringExtra("title"));
    }
}
