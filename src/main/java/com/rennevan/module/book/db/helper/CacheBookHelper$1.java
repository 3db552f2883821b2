/*
 * Subscribe logic for the Observable built by CacheBookHelper.removeBookInRx. On each subscription
 * it deletes the file path made from Constant.BOOK_CACHE_PATH plus the novel id, drops the novel's
 * download task and deletes its CacheBookBean row, then emits one success message. The work runs
 * on whatever scheduler the subscriber picks, and an exception from any step reaches the
 * subscriber's onError instead of the message.
 */
package com.rennevan.module.book.db.helper;

import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.entity.CacheBookBean;
import com.rennevan.module.book.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CacheBookHelper$1 implements ObservableOnSubscribe<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CacheBookHelper helper;
    final CacheBookBean bean;

    CacheBookHelper$1(CacheBookHelper helper, CacheBookBean bean) {
        this.helper = helper;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 364, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
            return;
        }
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bean.getNovelId());
        BookDownloadHelper.getsInstance().removeDownloadTask(bean.getNovelId());
        //删除小说数据
        CacheBookHelper.getsInstance().removeBookCache(bean.getNovelId());
        emitter.onNext("删除成功");
    }
}
