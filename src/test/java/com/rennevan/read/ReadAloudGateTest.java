package com.rennevan.read;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.ui.other.share.ShareActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static com.rennevan.read.ReadTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read-aloud is behind the share gate. A class of its own: run before the reading test in one
 * JVM, the reading test stalled at the next chapter.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadAloudGateTest extends AppTest {

    @Test
    public void withoutARecentShareTheGateOpensTheShareScreen() {
        ActivityController<BookReadActivity> c = openKept("10001");
        BookReadActivity reader = c.get();
        waitForPage(reader, 0);
        tapRight(reader);
        waitForPage(reader, 1);
        tapCentre(reader);
        menu(reader, R.id.id_img_change_voice);
        assertEquals(ShareActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertFalse(reader.isVoiceStart);
        c.pause().stop().destroy();
    }
}
