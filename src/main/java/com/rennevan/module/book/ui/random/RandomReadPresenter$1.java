/*
 * Runs on the main thread and turns the status codes posted by the presenter and its
 * chapter-download threads into one presenter or view call each, so worker threads never touch the
 * view directly.
 */
package com.rennevan.module.book.ui.random;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RandomReadPresenter$1
        extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomReadPresenter presenter;

    RandomReadPresenter$1(RandomReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 676, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code 0 shows the chapter error, 1 tells the view the current chapter is ready, and 2
        // requests another random book; any other code is ignored.
        switch (message.what) {
            case 0:
                this.presenter.mView.errorChapters();
                break;
            case 1:
                this.presenter.mView.finishChapters();
                break;
            case 2:// 换一本
                this.presenter.getRandomBookData();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
