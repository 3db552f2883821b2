/*
 * Receives the raw site-list body from ConfigManager.requestConfigInfo on the main thread. It
 * passes that body to saveConfigInfo together with the version captured when the request began.
 * Errors are printed and passed to OkGoUtil.exception.
 */
package com.rennevan.base.manager;

import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.subscribe.MyObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class ConfigManager$4 extends MyObserver<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The version that triggered this fetch; it is stored only if saveConfigInfo accepts the body.
     */
    final String configVersion;
    final ConfigManager configManager;

    ConfigManager$4(ConfigManager configManager, String str) {
        this.configManager = configManager;
        this.configVersion = str;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 55, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.configManager.saveConfigInfo(response, this.configVersion);
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 56, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        e.printStackTrace();
        OkGoUtil.exception(e);
    }

    @Override
    public void onComplete() {
    }
}
