/*
 * Checks reading a chapter aloud with the speech engine. Reading starts from the reader menu, and
 * the voice dialog then speeds it up and changes the voice. The tests also cover pausing and
 * resuming, moving on to the next chapter after the last paragraph is spoken, the sleep timer, and
 * stopping. Each test first stores a recent time under share_for_read_voice, which lets the voice
 * button start reading instead of opening the share screen. The engine speaks on its own thread,
 * so progress is polled against the wall clock with waitSpoken, and the main looper runs between
 * checks.
 */
package com.rennevan.read;

import android.view.View;

import com.baidu.tts.client.SpeechSynthesizer;
import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.read.dialog.voice.VoiceDialog;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.TestBooks;

import static com.rennevan.read.ReadTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Reading a chapter aloud, behind the share gate. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudTest extends AppTest {

    /**
     * Four short newline-separated lines, used as the text of both chapters of the added book, so
     * the voice has several paragraphs to step through.
     */
    static final String PAGE = "春风吹过山岗吹绿了田野\n夏雨落在河面溅起水花\n秋叶铺满小路沙沙作响\n冬雪盖住屋顶一片洁白";

    /** Waits for the engine, which speaks on its own thread at a reading pace. */
    static void waitSpoken(BooleanSupplier condition) {
        // Allows up to 60 s of real time because speech runs at reading pace. Each round runs
        // queued main-thread work, then sleeps 50 ms.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static int paragraph(PageLoader l) {
        // Reads the loader's private voiceIndex, which these tests treat as the paragraph being
        // read.
        return (int) field(l, "voiceIndex");
    }

    @Test
    public void theVoiceReadsTheParagraphsInTurnAndTurnsThePages() {
        // the test begins behind the share gate: a recent share, kept where the gate reads it
        MySharedPreUtil.getInstance().putLong("share_for_read_voice", System.currentTimeMillis());
        TestBooks.add(server(), "19004", "四季之书", Arrays.asList("1"), PAGE, PAGE);
        try {
            BookReadActivity reader = openFromDetail("19004");
            waitForPage(reader, 0);
            tapRight(reader);
            waitForPage(reader, 1);
            PageLoader loader = loader(reader);

            tapCentre(reader);
            menu(reader, R.id.id_img_change_voice);
            // The initialising toast appears at once, but isVoiceStart turns true only later, so
            // it is polled; the top menu is hidden by then.
            assertEquals("初始化朗读引擎中...", lastToast());
            waitSpoken(() -> reader.isVoiceStart);
            assertEquals(View.GONE, reader.findViewById(R.id.id_abl_top_menu).getVisibility());

            // faster
            tapCentre(reader);
            // While reading, a centre tap opens the voice dialog held in mVoiceDialog.
            VoiceDialog dialog = (VoiceDialog) field(reader, "mVoiceDialog");
            assertTrue(dialog.isShowing());
            View d = dialog.getWindow().getDecorView();
            // Four speed-up clicks leave the engine's speed parameter at "9", read from its
            // private params map.
            for (int i = 0; i < 4; i++) {
                d.findViewById(R.id.id_img_speed_up).performClick();
            }
            @SuppressWarnings("unchecked")
            Map<String, String> engine = (Map<String, String>) field(SpeechSynthesizer.getInstance(), "params");
            assertEquals("9", engine.get(SpeechSynthesizer.PARAM_SPEED));
            // The male-voice button sets the speaker parameter to "3".
            d.findViewById(R.id.id_tv_male_spacial).performClick();
            assertEquals("3", engine.get(SpeechSynthesizer.PARAM_SPEAKER));

            waitSpoken(() -> paragraph(loader) >= 1);
            // pause holds the paragraph, resume goes on
            d.findViewById(R.id.id_ll_start).performClick();
            assertEquals("开始朗读", text(d, R.id.id_tv_start));
            int held = paragraph(loader);
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
            assertEquals(held, paragraph(loader));
            d.findViewById(R.id.id_ll_start).performClick();
            assertEquals("暂停朗读", text(d, R.id.id_tv_start));

            // the last paragraph read, the page turns and reading goes on
            waitSpoken(() -> loader.getChapterPos() == 2 && paragraph(loader) >= 1);
            assertTrue(reader.isVoiceStart);

            // the sleep timer stops it
            d.findViewById(R.id.id_tv_15m).performClick();
            // The 15-minute timer runs on the app's clock. Reading continues at 14 minutes and has
            // stopped 61 s later, 15 min 1 s in all.
            advance(14 * 60 * 1000);
            assertTrue(reader.isVoiceStart);
            advance(61 * 1000);
            assertFalse(reader.isVoiceStart);
        } finally {
            TestBooks.remove(server(), "19004");
        }
    }

    @Test
    public void stopEndsTheReading() {
        MySharedPreUtil.getInstance().putLong("share_for_read_voice", System.currentTimeMillis());
        ActivityController<BookReadActivity> c = openKept("10001");
        BookReadActivity reader = c.get();
        waitForPage(reader, 0);
        tapRight(reader);
        waitForPage(reader, 1);
        tapCentre(reader);
        menu(reader, R.id.id_img_change_voice);
        waitSpoken(() -> reader.isVoiceStart);
        tapCentre(reader);
        VoiceDialog dialog = (VoiceDialog) field(reader, "mVoiceDialog");
        dialog.getWindow().getDecorView().findViewById(R.id.id_ll_end).performClick();
        idle();
        assertFalse(reader.isVoiceStart);
        assertFalse(dialog.isShowing());
        // pages turn by hand again
        tapRight(reader);
        // After stopping, a right tap moves to page position 1, so hand turning works again.
        assertEquals(1, page(reader).getPosition());
        c.pause().stop().destroy();
    }
}
