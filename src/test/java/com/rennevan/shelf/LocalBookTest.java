/*
 * Covers books read from TXT files on external storage: scanning storage and adding a found file,
 * opening it in the reader split into chapters, deleting it from the shelf, and handling a local
 * book whose file is gone. txt() writes a three-chapter UTF-8 file whose size is set by the number
 * of padding lines, so one file passes the scan's 100 KB floor and one does not. A local book's id
 * is its file's absolute path, which is why database lookups use getAbsolutePath().
 */
package com.rennevan.shelf;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.module.book.db.entity.BookRecordBean;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.BookRecordHelper;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.ui.read.BookReadActivity;
import com.rennevan.module.book.ui.scan.BookScanActivity;
import com.rennevan.module.book.ui.scan.BookScanPresenter;
import com.rennevan.module.book.utils.BookUtils;
import com.rennevan.module.book.widget.page.TxtChapter;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;
import com.rennevan.utils.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local TXT books, and a local book whose file is gone. */
public class LocalBookTest extends AppTest {

    /** Writes a TXT book of three chapters, padded past the scan's 100 KB floor (or not). */
    static File txt(File dir, String name, int padLines) throws IOException {
        // mkdirs returns false when the folder already exists; the result is ignored and the file
        // is written either way.
        dir.mkdirs();
        File file = new File(dir, name);
        StringBuilder text = new StringBuilder();
        for (String chapter : new String[]{"第一章 出山", "第二章 下山", "第三章 归来"}) {
            text.append(chapter).append('\n');
            // Each padding line is 24 full-width characters at 3 bytes each plus a newline, which
            // is 73 bytes. 800 lines over three chapters come to 175,200 bytes plus 51 bytes of
            // headings; 5 lines come to 1,146 bytes in all.
            for (int i = 0; i < padLines; i++) {
                text.append("　　山风吹过，少年独自走在路上，想起了很多旧事。\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanAddsTxtBooksThatOpenInChaptersAndDeleteOffersTheFile() throws Exception {
        // Marks external storage as mounted so the scan can read it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File big = txt(new File(root, "Download/novels"), "山河行.txt", 800);
        File small = txt(root, "短篇.txt", 5);
        // The two assertions make sure the files fall on either side of 102,400 bytes.
        assertTrue(big.length() > 100 * 1024);
        assertTrue(small.length() < 100 * 1024);
        // The scan needs storage permission granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<MainActivity> controller = Shelf.mainController();
        MainActivity main = controller.get();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        // The shelf's empty view must show before scanning, so any book seen later came from the
        // scan.
        waitUntil(() -> shelf.getView().findViewById(R.id.id_ll_null).getVisibility() == View.VISIBLE);

        // Shelf → more → scan.
        ShelfTest.tap(shelf.getView().findViewById(R.id.id_img_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShelfTest.tap(more.getContentView().findViewById(R.id.id_rl_scan));
        BookScanActivity scan = next(main, BookScanActivity.class);
        ShelfTest.tap(scan.findViewById(R.id.id_tv_scan));
        RecyclerView found = scan.findViewById(R.id.id_rv);
        // A count of exactly one shows that the small file was left out by the scan.
        waitUntil(() -> text(scan.getWindow().getDecorView(), R.id.id_tv_count).equals("共找到 1 本书"));
        Shelf.layout(found);
        View item = found.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(item, R.id.id_tv_tip).startsWith("山河行.txt"));

        // Check it and add it.
        ShelfTest.tap(item);
        // Tapping the item checks it, and the add control on the right appears only then.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.id_tv_right).getVisibility());
        ShelfTest.tap(scan.findViewById(R.id.id_tv_right));
        assertEquals("已加入书架 1 本", lastToast());
        scan.finish();

        // Back on the shelf: the local book.
        controller.pause().resume();
        idle();
        // The shelf title is the file name without ".txt".
        assertEquals(Collections.singletonList("山河行"), Shelf.titles(shelf));
        CollBookBean book = CollBookHelper.getsInstance().findBookById(big.getAbsolutePath());
        assertTrue(book.isLocal());

        // A tap opens it in the reader, split into its chapters.
        ShelfTest.tap(Shelf.row(shelf, 0).findViewById(R.id.id_rl));
        BookReadActivity reader = next(main, BookReadActivity.class);
        // Chapters load asynchronously; more than one entry means the text has been split.
        waitUntil(() -> BookUtils.getInstance().getmTxtChapters() != null && BookUtils.getInstance().getmTxtChapters().size() > 1);
        List<String> names = new ArrayList<>();
        for (TxtChapter chapter : BookUtils.getInstance().getmTxtChapters()) {
            // Cover entries are skipped, so only the three chapter headings remain, in file order.
            if (!chapter.isCover()) {
                names.add(chapter.getName());
            }
        }
        assertEquals(Arrays.asList("第一章 出山", "第二章 下山", "第三章 归来"), names);
        reader.finish();
        idle();

        // Edit → delete: the local book leaves the database; its file stays.
        Shelf.row(shelf, 0).findViewById(R.id.id_rl).performLongClick();
        idle();
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShelfTest.tap(bar.getContentView().findViewById(R.id.id_ll_delete));
        // The confirmation is a TipDialog found under the tag "ShelfGraphicFragment" in the
        // shelf's child fragment manager.
        TipDialog confirm = (TipDialog) shelf.getChildFragmentManager().findFragmentByTag("ShelfGraphicFragment");
        ShelfTest.tap(confirm.getDialog().findViewById(R.id.id_tv_positive));
        waitUntil(() -> CollBookHelper.getsInstance().findBookById(big.getAbsolutePath()) == null);
        assertEquals("删除成功", lastToast());
        // Removing the book from the database leaves its file on disk, and the shelf returns to
        // its empty view.
        assertTrue(big.exists());
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.id_ll_null).getVisibility());
    }

    /** A local book whose file is gone offers to delete it, and the file too. */
    @Test
    public void localBookWithoutItsFileOffersToDeleteIt() throws Exception {
        File gone = txt(Environment.getExternalStorageDirectory(), "旧书.txt", 800);
        // convertCollBook builds the shelf entry straight from the file and it is saved directly;
        // deleting the file afterwards leaves a book with no file behind it.
        CollBookBean book = new BookScanPresenter().convertCollBook(Collections.singletonList(gone)).get(0);
        CollBookHelper.getsInstance().saveBook(book);
        assertTrue(gone.delete());

        MainActivity main = Shelf.openMain();
        ShelfFragment shelf = Shelf.openShelfTab(main);
        waitUntil(() -> Shelf.titles(shelf).size() == 1);
        ShelfTest.tap(Shelf.row(shelf, 0).findViewById(R.id.id_rl));
        // Tapping it opens no reader and asks first with a MaterialDialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("文件不存在,是否删除?", ask.getContentView().getText().toString());
        // Confirming leads to a second dialog whose checkbox also deletes the local file.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();

        MaterialDialog delete = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除本地书籍", delete.getTitleView().getText().toString());
        CheckBox alsoFile = (CheckBox) delete.findViewById(R.id.md_promptCheckbox);
        assertEquals("同时删除本地文件", alsoFile.getText().toString());
        // The box is checked before confirming, so the file is asked to go too.
        alsoFile.performClick();
        delete.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> CollBookHelper.getsInstance().findBookById(gone.getAbsolutePath()) == null);
        assertEquals("删除成功", lastToast());
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.id_ll_null).getVisibility());
    }

    /** Deleting a local book drops its reading position, so the book added again starts afresh. */
    @Test
    public void aDeletedLocalBookLeavesNoPositionBehind() throws Exception {
        File file = txt(Environment.getExternalStorageDirectory(), "旧书.txt", 800);
        CollBookBean book = new BookScanPresenter().convertCollBook(Collections.singletonList(file)).get(0);
        CollBookHelper.getsInstance().saveBook(book);
        BookRecordBean record = new BookRecordBean();
        // The record is keyed by the book's id and set to chapter position 2, so its removal can
        // be detected afterwards.
        record.setBookId(book.get_id());
        record.setChapterPos(2);
        BookRecordHelper.getsInstance().saveRecordBook(record);
        assertEquals(2, BookRecordHelper.getsInstance().findBookRecordById(book.get_id()).getChapterPos());

        // blockingSubscribe runs the removal to completion on this thread before the record is
        // looked up.
        CollBookHelper.getsInstance().removeBookInRx(book).blockingSubscribe();
        assertNull(BookRecordHelper.getsInstance().findBookRecordById(book.get_id()));
    }
}
