/*
 * Checks that a plain-text book stored on the device is split into chapters at its heading lines
 * and read like any other book. The test writes a UTF-8 file with two headed chapters and saves a
 * local shelf record whose id is the file's absolute path. It then opens the reader with that path
 * as the bookId extra and inspects the loader's chapter list and the first page.
 */
package com.rennevan.read;

import android.content.Intent;

import com.rennevan.AppTest;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.widget.page.PageLoader;
import com.rennevan.module.book.widget.page.PageView;
import com.rennevan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.rennevan.read.ReadTest.*;
import static org.junit.Assert.*;

/** Reader core: a local TXT book is split into its chapters and read like any other. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalBookTest extends AppTest {

    @Test
    public void aLocalTxtIsSplitIntoItsChapters() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "旧城.txt");
        String body = LONG.replace("\\n", "\n");
        Files.write(txt.toPath(), ("第一章 雨夜\n" + body + "\n第二章 天明\n" + body + "\n").getBytes(StandardCharsets.UTF_8));
        CollBookBean book = new CollBookBean();
        book.set_id(txt.getAbsolutePath());
        book.setTitle("旧城");
        book.setLocal(true);
        book.setIsShelf(true);
        CollBookHelper.getsInstance().saveBook(book);

        // as the shelf opens it
        BookReadActivity reader = start(BookReadActivity.class, new Intent().putExtra("bookId", txt.getAbsolutePath()));
        PageLoader loader = ((PageView) reader.findViewById(R.id.id_pv_read_page)).getPageLoader(true);
        // Two headings give three chapters because position 0 is the cover page, so the headings
        // land at 1 and 2. Page status 2 is the same value waitForPage treats as loaded.
        waitUntil(() -> loader.getChapterSize() == 3 && loader.getPageStatus() == 2);
        assertEquals("第一章 雨夜", loader.getmChapterList().get(1).getName());
        assertEquals("第二章 天明", loader.getmChapterList().get(2).getName());
        tapRight(reader);
        waitForPage(reader, 1);
        // The message argument prints the page text if the heading check fails.
        assertTrue(shown(reader), shown(reader).startsWith("第一章 雨夜"));
        assertTrue(shown(reader).contains("夜色里的小镇安静极了"));
    }
}
