/*
 * Shows and hides one modal spinner, held in the dialog field of a shared instance. Both public
 * entry points go through runOnMain, so the field is only written on the main thread. show reuses
 * a spinner that is already visible instead of stacking a second one. dismissDialog clears the
 * field even when dismiss throws, so the next show builds a fresh dialog.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rennevan.utils.DensityUtil;

/**
 * A small modal spinner. One instance shows at most one dialog; calls from any thread are carried
 * out on the main thread.
 */
public class LoaddingDialog {

    private static final LoaddingDialog instance = new LoaddingDialog();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The spinner being shown, or null. It is set just before show() and reset when show throws or
     * on dismissal.
     */
    private Dialog dialog;

    public static LoaddingDialog getInstance() {
        return instance;
    }

    /** Shows the spinner; back closes it. */
    public void createLoadingDialog(Context context) {
        createLoadingDialog(context, true);
    }

    public void createLoadingDialog(final Context context, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(context, cancelable);
            }
        });
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception ignored) {
                        // The window's activity is already gone.
                    }
                    dialog = null;
                }
            }
        });
    }

    private void show(Context context, boolean cancelable) {
        // A dialog needs a live activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A second request while the spinner is up only updates whether back closes it. For
        // example, createLoadingDialog(ctx, false) after the default call makes it non-cancelable.
        if (isShow()) {
            dialog.setCancelable(cancelable);
            return;
        }
        // The box is 80dp with 20dp padding on each side, which leaves a 40dp square (size - 2 *
        // padding) for the ProgressBar.
        int size = DensityUtil.dp2px(context, 80);
        int padding = DensityUtil.dp2px(context, 20);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xB0, 0, 0, 0));
        background.setCornerRadius(DensityUtil.dp2px(context, 8));
        box.setBackground(background);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(size - 2 * padding, size - 2 * padding, Gravity.CENTER));

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box, new FrameLayout.LayoutParams(size, size));
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(false);
        // Stored before show(), and reset if show throws, so later calls never reuse a dialog that
        // never appeared.
        dialog = d;
        try {
            d.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    /**
     * A main-thread caller runs inline and sees the change before the call returns. Any other
     * thread posts the task to the main handler.
     */
    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
