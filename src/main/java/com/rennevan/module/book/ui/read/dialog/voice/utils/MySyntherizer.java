/*
 * Owns one engine instance from SpeechSynthesizer.getInstance and guards each call with the
 * isInited flag, so calls made before init succeeded or after release return errorCode or do
 * nothing instead of reaching the engine. init can run on a different thread from release; the two
 * meet in a synchronized block through isReleased, so a release that arrives while the engine is
 * still starting makes init release the engine as soon as it is up.
 */
package com.rennevan.module.book.ui.read.dialog.voice.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wrapper around the speech engine. Results are the engine's: 0 for success,
 * {@link #errorCode()} for failure. {@link #init()} reports to the handler: what = 2 when the
 * engine is ready, what = -1 with a message text when it failed.
 */
public class MySyntherizer {
    protected final Context context;
    protected final InitConfig config;
    protected final Handler mainHandler;
    protected SpeechSynthesizer mSpeechSynthesizer;
    private volatile boolean isInited;
    private boolean isReleased;

    public MySyntherizer(Context context, InitConfig config, Handler mainHandler) {
        // Keeping the application context means the wrapper holds no reference to a screen.
        this.context = context.getApplicationContext();
        this.config = config;
        this.mainHandler = mainHandler;
    }

    /**
     * Sets up and starts the engine with the InitConfig.
     */
    protected boolean init() {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        if (config.getParams() != null) {
            setParams(config.getParams());
        }
        // A nonzero result from initTts is a failure; isInited stays false, so later calls keep
        // returning errorCode.
        if (mSpeechSynthesizer.initTts(config.getTtsMode()) != 0) {
            sendToHandler(-1, "朗读引擎初始化失败");
            return false;
        }
        // Checked under the same lock as release: if release ran first, it saw isInited false and
        // skipped the engine, so the engine is released here instead.
        synchronized (this) {
            if (isReleased) {
                mSpeechSynthesizer.release();
                return false;
            }
            isInited = true;
        }
        sendToHandler(2, null);
        return true;
    }

    private void sendToHandler(int what, String text) {
        if (mainHandler != null) {
            mainHandler.sendMessage(mainHandler.obtainMessage(what, text));
        }
    }

    public void setParams(Map<String, String> params) {
        if (mSpeechSynthesizer == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            mSpeechSynthesizer.setParam(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Speaks the texts in order, in place of anything still queued. Each pair is (text, id); the
     * listener's callbacks carry the id.
     */
    public int batchSpeak(List<Pair<String, String>> texts) {
        if (!isInited) {
            return errorCode();
        }
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        // Each pair becomes one bag, and the order of the list is the order of speech.
        for (Pair<String, String> text : texts) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(text.first);
            bag.setUtteranceId(text.second);
            bags.add(bag);
        }
        // Stopping first drops whatever the engine is still saying or has queued.
        mSpeechSynthesizer.stop();
        return mSpeechSynthesizer.batchSpeak(bags);
    }

    public int errorCode() {
        return SpeechSynthesizer.ERROR_CODE;
    }

    public int pause() {
        return isInited ? mSpeechSynthesizer.pause() : errorCode();
    }

    public int resume() {
        return isInited ? mSpeechSynthesizer.resume() : errorCode();
    }

    public void stop() {
        if (isInited) {
            mSpeechSynthesizer.stop();
        }
    }

    public synchronized void release() {
        // Set before the isInited check so that an init still in progress sees it and releases the
        // engine itself.
        isReleased = true;
        if (isInited) {
            isInited = false;
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
        }
    }
}
