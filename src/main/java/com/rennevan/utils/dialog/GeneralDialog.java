/*
 * Shows a two-button confirmation dialog through one shared instance. Each button runs its
 * listener and then closes the dialog; a null or finishing activity means nothing is shown.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Plain Material-style confirmation dialogs.
 */
public class GeneralDialog {

    private static final GeneralDialog instance = new GeneralDialog();

    public static GeneralDialog getInstance() {
        return instance;
    }

    /** A message with a negative and a positive button; each button closes the dialog. */
    public void showMDDialog(Activity activity, String message, String negativeText, String positiveText,
                             DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        // A finishing activity has no usable window to attach to, so the request is dropped and
        // neither listener is ever called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(negativeText, negative)
                .setPositiveButton(positiveText, positive)
                .show();
    }
}
