/*
 * Handles the result of the version request that ConfigManager.requestConfigVersion starts, on the
 * main thread. A newer server version, or any version while no list is stored, leads to
 * ConfigManager.requestConfigInfo with that version. Errors are printed and passed to
 * OkGoUtil.exception.
 */
package com.rennevan.base.manager;

import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.MyObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class ConfigManager$1 extends MyObserver<HttpResponse<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ConfigManager manager;

    ConfigManager$1(ConfigManager configManager) {
        this.manager = configManager;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResponse<String> response) {
        // When PatchProxy reports the call as supported, its handler has already run, so the body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 53, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        String newConfigVersion = response.data;
        // The stored version defaults to "0", so a compareIntString result of 1 (server above
        // stored) fetches the list; an equal or lower version still fetches when the stored list
        // is empty.
        if (MyValidator.compareIntString(newConfigVersion, this.manager.getConfigVersion()) == 1) {
            this.manager.requestConfigInfo(newConfigVersion);
        } else if (MyValidator.isEmpty(this.manager.getConfigInfo())) {
            this.manager.requestConfigInfo(newConfigVersion);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 54, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
    }

    @Override
    public void onComplete() {
    }
}
