/*
 * Opens the find tab's male or female channel and checks what it shows and what a tap opens.
 * openChannel taps the tab control, waits until the channel's refresh layout is visible, then lays
 * the main screen out so every row binds before texts are read. Books are checked by name on
 * screen and by the bookId or booklist_id extra of the started activity, so each tap is checked
 * before the next one starts another intent.
 */
package com.rennevan.discover;

import android.content.Intent;
import android.view.View;

import com.rennevan.R;
import com.rennevan.ui.booklist.tab.detail.BookListDetailActivity;
import com.rennevan.ui.find.FindFragment;
import com.rennevan.ui.find.tab.female.FemaleFragment;
import com.rennevan.ui.find.tab.male.MaleFragment;
import com.rennevan.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The male and female channel pages of the find tab. */
public class ChannelTest extends DiscoverTest {

    static View openChannel(MainActivity main, int tab, Class<? extends android.support.v4.app.Fragment> type) {
        tap(find(main, FindFragment.class).getView().findViewById(tab));
        // The fragment is looked up only after the tab tap, by which time the channel page exists.
        View page = find(main, type).getView();
        waitUntil(() -> page.findViewById(R.id.id_srl).getVisibility() == View.VISIBLE);
        layout(main);
        return page;
    }

    @Test
    public void maleChannelShowsItsSectionsAndLeadCardsOpenTheBook() {
        MainActivity main = openMain();
        View page = openChannel(main, R.id.id_ll_sex_1, MaleFragment.class);
        assertEquals("九渊问道", text(page, R.id.id_tv_hot_name));
        assertEquals("江城夜行人", text(page, R.id.id_tv_city_name));
        List<String> texts = shown(page);
        assertTrue(texts.contains("末日信标"));
        // A female-channel book's absence shows the male page does not mix channels.
        assertFalse(texts.contains("云端之上的婚约"));
        tap(page.findViewById(R.id.id_ll_city));
        assertEquals("10003", openedBook(main));
        tap(page.findViewById(R.id.id_ll_hot));
        assertEquals("10002", openedBook(main));
    }

    @Test
    public void femaleChannelShowsItsSections() {
        MainActivity main = openMain();
        View page = openChannel(main, R.id.id_ll_sex_2, FemaleFragment.class);
        assertEquals("云端之上的婚约", text(page, R.id.id_tv_hot_name));
        List<String> texts = shown(page);
        assertTrue(texts.contains("长宁宫旧事"));
        assertTrue(texts.contains("花妖与少年将军"));
        assertFalse(texts.contains("星河剑冢"));
        tap(page.findViewById(R.id.id_ll_hot));
        assertEquals("10008", openedBook(main));
    }

    @Test
    public void bookListBannerOpensTheBookList() {
        MainActivity main = openMain();
        View page = openChannel(main, R.id.id_ll_sex_1, MaleFragment.class);
        View banner = page.findViewById(R.id.id_banner);
        // The male banners: the finished book, the book list, the event page, the serial.
        tapBanner(main, banner);
        assertEquals("10002", openedBook(main));
        // tapBanner taps the page in view and then turns the banner one page on, so this second
        // call hits the book list banner.
        tapBanner(main, banner);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(BookListDetailActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("201", list.getStringExtra("booklist_id"));
    }
}
