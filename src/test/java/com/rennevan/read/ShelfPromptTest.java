/*
 * Robolectric tests of the reader's prompt that offers to put a book that is not on the shelf onto
 * the shelf, shown either when leaving with back or after ten minutes of reading. Each test
 * reaches the prompt through its TipDialog and clicks the dialog's buttons. It then checks the
 * book's shelf flag through CollBookHelper and whether the reader finishes. Time is moved with
 * advance, so the ten-minute timer is checked just before and just after it fires.
 */
package com.rennevan.read;

import android.view.View;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.utils.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static com.rennevan.read.ReadTest.*;
import static org.junit.Assert.*;

/** The reader asks to put a book that is not on the shelf there. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfPromptTest extends AppTest {

    /**
     * The message is read from the dialog window's decor view, so the TipDialog must already have
     * built and shown its dialog; otherwise this throws a NullPointerException.
     */
    static String message(TipDialog d) {
        return text(d.getDialog().getWindow().getDecorView(), R.id.id_tv_msg);
    }

    static boolean prompting(BookReadActivity a) {
        TipDialog d = tipDialog(a);
        // Unlike message, this is safe to call before any prompt exists: a missing TipDialog or
        // dialog counts as not prompting.
        return d != null && d.getDialog() != null && d.getDialog().isShowing();
    }

    @Test
    public void leavingAsksAndAddPutsTheBookOnTheShelf() {
        BookReadActivity reader = openFromDetail("10001");
        waitForPage(reader, 0);
        back(reader);
        TipDialog prompt = tipDialog(reader);
        assertEquals("这本书好看吗,不如加入书架吧？", message(prompt));
        // The positive button both shelves the book and lets the reader finish; both effects are
        // checked only after idle runs the posted work.
        prompt.getDialog().findViewById(R.id.id_tv_positive).performClick();
        idle();
        CollBookBean book = CollBookHelper.getsInstance().findBookById("10001");
        assertTrue(book.getIsShelf());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void tenMinutesOfReadingAskOnceAndTheOtherButtonRestartsTheTimer() {
        BookReadActivity reader = openFromDetail("10001");
        waitForPage(reader, 0);
        // 9 minutes is 540000 ms and adding 61 s gives 601000 ms, just past the 600000 ms of ten
        // minutes, so the prompt must appear only in that last step.
        advance(9 * 60 * 1000);
        assertFalse(prompting(reader));
        advance(61 * 1000);
        assertTrue(prompting(reader));
        assertEquals("看了这么久，要不要把这本书加入书架追更新？", message(tipDialog(reader)));
        tipDialog(reader).getDialog().findViewById(R.id.id_tv_negative).performClick();
        idle();
        assertFalse(prompting(reader));
        assertFalse(reader.isFinishing());
        assertFalse(CollBookHelper.getsInstance().findBookById("10001").getIsShelf());
        // The same 9-minute, 61-second split passes again only if the negative button restarted
        // the timer from the tap; a timer that had kept running would have fired long before.
        advance(9 * 60 * 1000);
        assertFalse(prompting(reader));
        advance(61 * 1000);
        assertTrue(prompting(reader));
    }
}
