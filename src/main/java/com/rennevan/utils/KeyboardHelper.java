package com.rennevan.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control.
 */
public class KeyboardHelper {

    private static final KeyboardHelper instance = new KeyboardHelper();

    public static KeyboardHelper getInstance() {
        return instance;
    }

    /** Closes the soft keyboard opened for the view. */
    public void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
