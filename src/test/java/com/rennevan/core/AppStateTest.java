/*
 * Checks three pieces of shared app state through the screens that use them: the daily reading
 * figure that MainActivity resets when the stored day changes, the search history kept by
 * SearchActivity, and RxBus posts filtered by code. The search helpers open search from the find
 * tab and submit words through the editor action.
 */
package com.rennevan.core;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.ui.TasteTest;
import com.rennevan.ui.find.search.SearchActivity;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.rxbus.RxBus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.rennevan.ui.StartTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** [core] The once-a-day reset, the search history and RxBus, as the app's screens use them. */
public class AppStateTest extends AppTest {

    @Test
    public void mainResetsTheDailyReadingFiguresOnceADay() {
        // A day stored in the past makes the next MainActivity start reset the 300 to 0. A second
        // start on the same day leaves the 120 alone.
        MySharedPreUtil.getInstance().putString("app_daily_recommend_day", "2000-01-01");
        AppHelper.getInstance().setDailyReadingTiming(300);
        TasteTest.main();
        assertEquals(0, AppHelper.getInstance().getDailyReadingTiming());

        AppHelper.getInstance().setDailyReadingTiming(120);
        TasteTest.main();
        assertEquals(120, AppHelper.getInstance().getDailyReadingTiming());
    }

    static SearchActivity search(MainActivity main) {
        click(main, R.id.id_ly_find);
        click(main, R.id.id_img_search);
        return next(main, SearchActivity.class);
    }

    static void searchFor(SearchActivity search, String word) {
        EditText box = search.findViewById(R.id.id_et_search);
        box.setText(word);
        // The editor action with IME_ACTION_SEARCH stands for the keyboard's search key and
        // submits the word.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    static List<String> history(SearchActivity search) {
        RecyclerView rv = search.findViewById(R.id.id_rv_history);
        // The adapter may be attached later. layout then binds the holders, because
        // findViewHolderForAdapterPosition returns null for positions that have no view.
        waitUntil(() -> rv.getAdapter() != null);
        layout(rv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            shown.add(text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.id_tv_title));
        }
        return shown;
    }

    @Test
    public void searchHistoryIsNewestFirstKeepsTenAndClears() {
        MainActivity main = TasteTest.main();
        SearchActivity first = search(main);
        // Eleven searches keep only the ten newest, 词11 down to 词2, so 词1 is dropped. Searching 词5
        // again leaves that order unchanged, so a repeated word is neither added twice nor moved
        // to the front.
        for (int i = 1; i <= 11; i++) {
            searchFor(first, "词" + i);
        }
        searchFor(first, "词5");
        first.finish();

        SearchActivity again = search(main);
        List<String> expected = new ArrayList<>();
        for (int i = 11; i >= 2; i--) {
            expected.add("词" + i);
        }
        assertEquals(expected, history(again));

        click(again, R.id.id_ll_clear);
        assertEquals(List.of(), history(again));
        // A newly opened search screen is also empty, so clearing removed the stored history, not
        // only the shown rows.
        assertEquals(List.of(), history(search(main)));
    }

    @Test
    public void aPostReachesOnlyTheCodeItWasRegisteredUnder() {
        TasteTest.main();
        // Code 7 with a title produces the cache-complete toast. Codes 8 and 70 with another title
        // do not produce that toast for it.
        RxBus.$().post(7, "星河剑冢");
        idle();
        assertEquals("《星河剑冢》缓存完成", lastToast());

        RxBus.$().post(8, "九渊问道");
        RxBus.$().post(70, "九渊问道");
        idle();
        assertNotEquals("《九渊问道》缓存完成", lastToast());
    }
}
