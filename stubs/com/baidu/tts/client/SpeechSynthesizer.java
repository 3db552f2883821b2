// Stand-in for Baidu TTS's SpeechSynthesizer (com.baidu.tts.client): the speech engine, a device service not rebuilt.
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * It plays nothing, but reports each utterance to the listener (synthesis, speech start, progress and
 * finish) from a background thread, in order and at a reading pace set by PARAM_SPEED, so callers that
 * read paragraph by paragraph keep running.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_SPEED = "spd";

    /** Returned by every call that fails (engine not initialised, empty text). */
    public static final int ERROR_CODE = -1;

    private static final long TICK_MS = 100;
    private static volatile SpeechSynthesizer instance;

    private final Object lock = new Object();
    private final LinkedList<SpeechSynthesizeBag> queue = new LinkedList<>();
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private Thread worker;
    private boolean paused;
    /** Bumped by stop/release so an utterance in progress reports nothing more. */
    private int generation;

    public static SpeechSynthesizer getInstance() {
        if (instance == null) {
            synchronized (SpeechSynthesizer.class) {
                if (instance == null) instance = new SpeechSynthesizer();
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    /**
     * The app id and keys are accepted without any check; the real engine uses them to authorize
     * synthesis.
     */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        synchronized (lock) {
            params.put(key, value);
        }
        return 0;
    }

    /**
     * This always returns 0 once the worker runs, while the real engine returns an error code when
     * it cannot initialise, for example when authorization fails.
     */
    public int initTts(TtsMode mode) {
        synchronized (lock) {
            if (worker == null) {
                worker = new Thread(this::run, "TtsStandIn");
                worker.setDaemon(true);
                worker.start();
            }
        }
        return 0;
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        List<SpeechSynthesizeBag> list = new ArrayList<>();
        list.add(bag);
        return batchSpeak(list);
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        synchronized (lock) {
            if (worker == null || bags == null) return ERROR_CODE;
            for (SpeechSynthesizeBag bag : bags) {
                if (bag.getText() == null) return ERROR_CODE;
            }
            queue.addAll(bags);
            lock.notifyAll();
        }
        return 0;
    }

    public int pause() {
        synchronized (lock) {
            if (worker == null) return ERROR_CODE;
            paused = true;
        }
        return 0;
    }

    public int resume() {
        synchronized (lock) {
            if (worker == null) return ERROR_CODE;
            paused = false;
            lock.notifyAll();
        }
        return 0;
    }

    public int stop() {
        synchronized (lock) {
            queue.clear();
            paused = false;
            generation++;
            lock.notifyAll();
        }
        return 0;
    }

    public void release() {
        synchronized (lock) {
            queue.clear();
            paused = false;
            generation++;
            worker = null;
            lock.notifyAll();
        }
    }

    /** Time per character: 400 ms at speed 0 down to 100 ms at speed 15 (default speed 5: 300 ms). */
    private long msPerChar() {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.get(PARAM_SPEED));
        } catch (Exception ignored) {
        }
        speed = Math.max(0, Math.min(15, speed));
        return 400 - 20L * speed;
    }

    private void run() {
        Thread self = Thread.currentThread();
        try {
            while (true) {
                SpeechSynthesizeBag bag;
                int gen;
                long total;
                synchronized (lock) {
                    while (worker == self && (queue.isEmpty() || paused)) lock.wait();
                    if (worker != self) return;
                    bag = queue.poll();
                    gen = generation;
                    total = Math.max(TICK_MS, bag.getText().length() * msPerChar());
                }
                SpeechSynthesizerListener l = listener;
                String id = bag.getUtteranceId();
                if (l == null) continue;
                l.onSynthesizeStart(id);
                // The audio passed is empty, while the real engine delivers the synthesized audio
                // bytes in this callback.
                l.onSynthesizeDataArrived(id, new byte[0], bag.getText().length());
                l.onSynthesizeFinish(id);
                l.onSpeechStart(id);
                boolean aborted = false;
                for (long elapsed = 0; elapsed < total; ) {
                    synchronized (lock) {
                        while (paused && gen == generation && worker == self) lock.wait();
                        if (gen != generation || worker != self) {
                            aborted = true;
                            break;
                        }
                        long t0 = System.currentTimeMillis();
                        lock.wait(TICK_MS);
                        elapsed += System.currentTimeMillis() - t0;
                        if (gen != generation || worker != self) {
                            aborted = true;
                            break;
                        }
                    }
                    l.onSpeechProgressChanged(id, (int) (bag.getText().length() * Math.min(elapsed, total) / total));
                }
                if (aborted) continue;
                synchronized (lock) {
                    if (gen != generation) continue;
                }
                l.onSpeechFinish(id);
            }
        } catch (InterruptedException ignored) {
        }
    }
}
