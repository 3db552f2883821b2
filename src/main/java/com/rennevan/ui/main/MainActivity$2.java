/*
 * Receives the book name that MainActivity's bus subscription on channel 7 delivers on the main
 * thread, and shows a toast saying that book's cache has finished.
 */
package com.rennevan.ui.main;

import com.rennevan.utils.MyToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
     * 订阅书籍缓存完成
     */
public class MainActivity$2 implements Consumer<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainActivity mainActivity;

    MainActivity$2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void accept(String bookName) throws Exception {
        if (PatchProxy.proxy(new Object[]{bookName}, this, changeQuickRedirect, false, 2136, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The name is wrapped in 《》 marks. For the name ABC, the toast reads 《ABC》缓存完成. A null
        // name would appear as the text null.
        MyToastUtil.show("《" + bookName + "》缓存完成");
    }
}
