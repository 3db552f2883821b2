/*
 * Changes each reader setting from ReadSettingDialog and checks that both the ReadSettingManager
 * singleton and the PageView follow at once, reading private fields through ReadTest.field. The
 * steps run in order on one reader, so later checks build on earlier ones; volume paging, for
 * example, needs the volume switch turned on first. Finally the book is left and reopened to check
 * that the page, page mode, background, brightness and script choice were kept.
 */
package com.rennevan.read;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.manager.ReadSettingManager;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.read.dialog.setting.ReadSettingDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static com.rennevan.read.ReadTest.*;
import static org.junit.Assert.*;

/** The reader's settings change the page at once and are kept for the next opening. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingsTest extends AppTest {

    /**
     * Skips the title lines at the top of the current page and returns the first body line.
     */
    static String firstLine(BookReadActivity a) {
        return page(a).getLines().get(page(a).getTitleLines());
    }

    /**
     * Lays a view out 320 px wide and at most 400 high, so a RecyclerView inside the dialog
     * creates its item views.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 320, v.getMeasuredHeight());
    }

    @Test
    public void settingsChangeThePageAndAreKept() {
        ReadSettingManager settings = ReadSettingManager.getInstance();
        startDataService();
        ActivityController<BookReadActivity> c = openKept("10001");
        BookReadActivity reader = c.get();
        waitForPage(reader, 0);
        tapRight(reader);
        waitForPage(reader, 1);
        String line = firstLine(reader);

        tapCentre(reader);
        menu(reader, R.id.id_ll_set);
        ReadSettingDialog dialog = (ReadSettingDialog) field(reader, "mSettingDialog");
        assertTrue(dialog.isShowing());
        View d = dialog.getWindow().getDecorView();

        int size = settings.getTextSize();
        // Four plus clicks raise the text size by exactly 4. A larger font fits fewer characters
        // per line, so the first body line gets shorter.
        for (int i = 0; i < 4; i++) {
            d.findViewById(R.id.id_img_font_plus).performClick();
        }
        idle();
        assertEquals(size + 4, settings.getTextSize());
        String bigger = firstLine(reader);
        assertTrue(bigger.length() < line.length());

        // One click sets the line interval to "1.2".
        d.findViewById(R.id.id_img_font_high).performClick();
        assertEquals("1.2", settings.getInterval());

        // Toggling the script changes the label and sets isRTW.
        d.findViewById(R.id.id_tv_isRTW).performClick();
        assertEquals("繁体", text(d, R.id.id_tv_isRTW));
        assertTrue(settings.isRTW());

        // The cover page mode is stored as 1 and copied into PageView's mPageMode.
        d.findViewById(R.id.id_tv_page_cover).performClick();
        assertEquals(1, settings.getPageMode());
        assertEquals(1, field(pageView(reader), "mPageMode"));

        RecyclerView bg = d.findViewById(R.id.id_rv_bg);
        layout(bg);
        // Background position 3 stores theme 3, and the view paints colorReadBg3.
        bg.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, settings.getReadBgTheme());
        assertEquals(reader.getResources().getColor(R.color.colorReadBg3), field(pageView(reader), "mBgColor"));

        // Automatic brightness is switched off first, so the manual step below applies.
        d.findViewById(R.id.id_ll_auto).performClick();
        assertFalse(settings.isBrightnessAuto());
        int kept = settings.getBrightness();
        d.findViewById(R.id.id_img_brightness_up).performClick();
        int level = settings.getBrightness();
        // One step of 0-255 up from the kept level, and the screen follows at once.
        assertEquals(kept + 1, level);
        // Window brightness is the 0-255 level divided by 255; a level of 128, for example, gives
        // about 0.502.
        assertEquals(level / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        d.findViewById(R.id.id_ll_volume).performClick();
        assertTrue(settings.isVolumeTurnPage());
        dialog.dismiss();
        idle();
        int at = page(reader).getPosition();
        // With volume paging on, a volume-down key turns forward one page after the 500 ms
        // advance.
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        advance(500);
        assertEquals(at + 1, page(reader).getPosition());

        tapCentre(reader);
        menu(reader, R.id.id_img_night_mode);
        assertTrue(settings.isNightMode());
        // Night mode replaces the chosen background with colorReadBgNight.
        assertEquals(reader.getResources().getColor(R.color.colorReadBgNight), field(pageView(reader), "mBgColor"));

        // leave the reader, then open the book again: it returns to the same page, cut and drawn as set
        int chapter = loader(reader).getChapterPos();
        String left = shown(reader);
        // Two back presses are needed before the leave prompt shows; its negative button is then
        // taken.
        back(reader);
        back(reader);
        tipDialog(reader).getDialog().findViewById(R.id.id_tv_negative).performClick();
        idle();
        close(c);
        BookReadActivity again = openFromDetail("10001");
        waitForPage(again, chapter);
        assertEquals(left, shown(again));
        assertEquals(1, field(pageView(again), "mPageMode"));
        assertEquals(reader.getResources().getColor(R.color.colorReadBgNight), field(pageView(again), "mBgColor"));
        // The stored level is restored to the window, checked to a looser 0.01.
        assertEquals(level / 255f, again.getWindow().getAttributes().screenBrightness, 0.01f);
        tapCentre(again);
        menu(again, R.id.id_ll_set);
        View d2 = ((ReadSettingDialog) field(again, "mSettingDialog")).getWindow().getDecorView();
        assertEquals("繁体", text(d2, R.id.id_tv_isRTW));
    }
}
