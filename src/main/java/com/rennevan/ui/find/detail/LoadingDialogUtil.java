/*
 * Forwards the create and dismiss calls to the single LoaddingDialog instance, so every caller
 * shares one spinner.
 */
package com.rennevan.ui.find.detail;

import android.content.Context;

import com.rennevan.utils.dialog.LoaddingDialog;

/**
 * Static access to the shared loading spinner.
 */
public class LoadingDialogUtil {

    public static void createLoadingDialog(Context context) {
        LoaddingDialog.getInstance().createLoadingDialog(context);
    }

    public static void dismissDialog() {
        LoaddingDialog.getInstance().dismissDialog();
    }
}
