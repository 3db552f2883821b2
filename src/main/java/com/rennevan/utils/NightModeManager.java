package com.rennevan.utils;

import android.graphics.Color;
import android.view.View;

import com.rennevan.base.MyApp;
import com.rennevan.module.book.manager.ReadSettingManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide night mode: a translucent dark overlay that every non-reading screen lays over its
 * content. The on/off state is the reader's night setting ({@link ReadSettingManager}), so the
 * screens and the reader always agree; {@link #nightModeChange(boolean)} tells the open screens.
 */
public class NightModeManager {

    /** Colour of the overlay: black at about 50% opacity. */
    public static final int MOCK_COLOR = Color.argb(0x80, 0, 0, 0);

    private static final NightModeManager instance = new NightModeManager();
    private final List<NightModeChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static NightModeManager getInstance() {
        return instance;
    }

    /** A full-screen overlay view in the night colour (the caller adds it to its window). */
    public static View inflateView() {
        View view = new View(MyApp.getAppContext());
        view.setBackgroundColor(MOCK_COLOR);
        return view;
    }

    public boolean isNightMode() {
        return ReadSettingManager.getInstance().isNightMode();
    }

    /** Stores the mode and tells every registered screen. */
    public void nightModeChange(boolean isNightMode) {
        ReadSettingManager.getInstance().setNightMode(isNightMode);
        for (NightModeChangeListener listener : listeners) {
            listener.onNightModeChange(isNightMode);
            if (isNightMode) {
                listener.onMockColorChange(MOCK_COLOR);
            }
        }
    }

    public void addListener(NightModeChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NightModeChangeListener listener) {
        listeners.remove(listener);
    }

    /** Receives night mode changes while registered. */
    public interface NightModeChangeListener {
        void onMockColorChange(int color);

        void onNightModeChange(boolean isNightMode);
    }
}
