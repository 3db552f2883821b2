package com.rennevan.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * MySyntherizer that starts the engine on a worker thread, so the caller does not wait; the
 * handler hears when it is ready (what = 2) or failed (what = -1).
 */
public class NonBlockSyntherizer extends MySyntherizer {
    private final HandlerThread initThread;

    public NonBlockSyntherizer(Context context, InitConfig config, Handler mainHandler) {
        super(context, config, mainHandler);
        initThread = new HandlerThread("tts-init");
        initThread.start();
        new Handler(initThread.getLooper()).post(this::init);
    }

    @Override
    public void release() {
        super.release();
        initThread.quitSafely();
    }
}
