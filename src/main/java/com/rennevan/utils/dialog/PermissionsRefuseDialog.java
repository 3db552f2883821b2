/*
 * Shows a two-button permission-refusal prompt as a dialog fragment built on BaseDialogFragment.
 * onCreateDialog inflates a fixed layout and routes its negative button to OnClickListener.cancel
 * and its positive button to ok. onCreate makes the dialog frameless and non-cancelable, and
 * onStart stretches the window to the screen width over a transparent background. Neither button
 * dismisses the dialog itself, so closing it is left to the listener.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PermissionsRefuseDialog extends BaseDialogFragment {
    /**
     * Static hook handed to PatchProxy.proxy by each method; the normal body runs only when the
     * result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3316, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because builder.setView attaches it; the layout supplies all
        // button and message text.
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_permissions_refuse, null);
        // Both buttons are looked up in the inflated layout before the builder creates the dialog.
        TextView negativeText = (TextView) dialogLayout.findViewById(R.id.id_tv_negative);
        TextView positiveText = (TextView) dialogLayout.findViewById(R.id.id_tv_positive);

        negativeText.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3319, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both handlers do nothing without a listener, as after the dialog is recreated.
                if (mOnClickListener != null) {
                    mOnClickListener.cancel();
                }
            }
        });

        positiveText.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3320, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.ok();
                }
            }
        });

        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3317, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Called in onCreate so the style is in place before onCreateDialog runs; with
        // setCancelable(false) back press and outside taps are ignored, leaving the two buttons as
        // the only exits.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Common);
        setCancelable(false);
    }

    /**
     * 该Dialog上取消与确认按钮的点击回调
     */
    public interface OnClickListener {
        public void cancel();

        public void ok();
    }

    /**
     * Held only in this field. A fragment re-created by the system has it null until set again,
     * and the buttons then do nothing.
     */
    OnClickListener mOnClickListener;

    /**
     * Replaces any earlier listener; the handlers read the field at click time, so setting it
     * after the dialog is shown still takes effect.
     */
    public void setOnClickListener(final OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();

        // The window takes the display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, and keeps its current height; ColorDrawable(0) makes the window background fully
        // transparent.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

}
