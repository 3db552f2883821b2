/*
 * Consumer given to doOnSubscribe of the site-list request; accept does nothing, so subscribing
 * adds no side effect.
 */
package com.rennevan.base.manager;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfigManager$5 implements Consumer<Disposable> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ConfigManager manager;

    ConfigManager$5(ConfigManager configManager) {
        this.manager = configManager;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
    }
}
