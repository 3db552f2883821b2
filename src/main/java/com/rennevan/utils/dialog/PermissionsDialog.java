/*
 * Shows a one-button permission prompt as a dialog fragment. onCreateDialog inflates a fixed
 * layout and sets no text on it, and its one button calls OnClickListener.ok. onCreate makes the
 * dialog frameless and non-cancelable, and onStart stretches its window to the screen width over a
 * transparent background. The button never dismisses the dialog itself, so leaving it depends on
 * the listener.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PermissionsDialog extends DialogFragment {
    /**
     * Static hook handed to PatchProxy.proxy by each method; the normal body runs only when the
     * result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3312, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because builder.setView attaches it; the layout provides all
        // the visible text.
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_permissions, null);
        TextView positiveText = (TextView) dialogLayout.findViewById(R.id.id_tv_positive);

        positiveText.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3315, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no listener set, for example after the system re-creates the fragment, a
                // tap does nothing.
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
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3313, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog; setCancelable(false) ignores back press and outside
        // taps, so the button is the only way out.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Common);
        setCancelable(false);
    }

    /**
     * 该Dialog上确认按钮的点击回调
     */
    public interface OnClickListener {
        public void ok();
    }

    /**
     * Held only in this field and not restored on re-creation, so set it after every show.
     */
    OnClickListener mOnClickListener;

    public void setOnClickListener(final OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();

        // The window takes the display width in pixels and keeps its current height, with a fully
        // transparent background behind the layout.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
