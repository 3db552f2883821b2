/*
 * Scans external storage in the background for large .txt files, handing each to the view as soon
 * as it is found, and turns chosen files into shelf book records. searchLocalBook runs the
 * recursive searchBook walk on an io thread and delivers each file and the final completion on the
 * main thread. convertCollBook uses no scan state. init must be called before a scan so that the
 * callbacks have a view to report to.
 */
package com.rennevan.module.book.ui.scan;

import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.utils.MyDateUtil;
import com.rennevan.utils.StringUtils;

import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookScanPresenter extends BasePresenter<BookScanView> {

    /**
     * Set only by init; the scan callbacks use it without a null check.
     */
    BookScanView view;

    public void init(BookScanView view) {
        this.view = view;
    }

    // 查询本地书籍信息
    public void searchLocalBook() {
        // Emits matching files one at a time. When storage is not mounted, nothing is emitted and
        // only completion reaches the view.
        Observable.create(new ObservableOnSubscribe<File>() {

            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                    searchBook(emitter, file);
                }
                // 完成
                emitter.onComplete();
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(File file) {
                ScanFileBean bean = new ScanFileBean(file);
                view.addNewBook(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Tells the view the whole tree has been walked, or that the scan ended at once
                // because storage was unavailable.
                view.searchFinish();
            }
        });
    }

    // 查询该目录下大于100KB的txt文件
    final void searchBook(ObservableEmitter<File> emitter, File file) {
        if (null == file) {
            return;
        }

        // 无权限读取的目录会返回null
        File[] files = file.listFiles();
        // Returns on unreadable or empty directories, which also ends the recursion at the leaves.
        if (null == files || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // Takes the text after the last dot and compares it without case, so "Novel.TXT"
                // matches; a name with no dot is compared whole. The size must exceed 100 * 1024 =
                // 102400 bytes.
                if (files[i].getName().substring(files[i].getName().lastIndexOf(".") + 1).equalsIgnoreCase("txt") && files[i].length() > 100 * 1024) {
                    emitter.onNext(files[i]);
                }
            } else if (files[i].isDirectory()) {
                // Depth-first: each subdirectory is searched fully before the next entry, and all
                // matches go to the same emitter.
                searchBook(emitter, files[i]);
            }
        }
    }

    // 转换成本地书籍对象
    public List<CollBookBean> convertCollBook(List<File> files) {
        List<CollBookBean> collBooks = new ArrayList<>(files.size());
        CollBookBean mBook;
        for (File mFile:files) {
            // Files removed since the scan are skipped, so the result can be shorter than the
            // input.
            if (!mFile.exists()) {
                continue;
            }
            mBook = new CollBookBean();
            mBook.setLocal(true);
            // The absolute path serves as the book id, so the same file always maps to the same
            // id.
            mBook.set_id(mFile.getAbsolutePath());
            // Strips ".txt" from the name, e.g. "story.txt" becomes "story".
            mBook.setTitle(mFile.getName().replace(".txt", ""));
            mBook.setLastChapter("开始阅读");
            // Marks the book as read now as a formatted date string, while the update time is kept
            // separately as raw milliseconds.
            mBook.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            mBook.setUpdateTime(String.valueOf(MyDateUtil.getCurTimeMillis()));
            mBook.setUpdate(false);
            mBook.setLastReadIndex(0);
            mBook.setIsShelf(true);
            collBooks.add(mBook);
        }
        return collBooks;
    }
}
