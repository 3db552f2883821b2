package com.rennevan.ui.main;

/**
 * View of the main screen; the presenter calls nothing on it.
 */
public interface MainView {
}
