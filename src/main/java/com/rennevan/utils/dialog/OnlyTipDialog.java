/*
 * Shows a single-button tip dialog fragment. newInstance stores title, message and button text in
 * the argument Bundle, the private getters read them back, and onCreateDialog builds an
 * AlertDialog around a custom layout filled from them. The message is parsed as HTML with
 * clickable links, and the title is shown only when it is not empty. onCreate makes the dialog
 * frameless and non-cancelable, and onStart widens its window to the screen width with a
 * transparent background. The button only calls the OnOkClickListener, which must be set
 * beforehand and which has to close the dialog.
 */
package com.rennevan.utils.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OnlyTipDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The text goes into the fragment arguments rather than fields, so a fragment re-created by
     * the system still has its title, message and button text.
     */
    public static OnlyTipDialog newInstance(String title, String message, String btnText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, message, btnText}, null, changeQuickRedirect, true, 3303, new Class[]{String.class, String.class, String.class}, OnlyTipDialog.class);
        if (result.isSupported) {
            return (OnlyTipDialog) result.result;
        }
        Bundle args = new Bundle();
        OnlyTipDialog fragment = new OnlyTipDialog();
        args.putString("alert-title", title);
        args.putString("alert-message", message);
        args.putString("alert-positive", btnText);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores "" as the title, which onCreateDialog treats as no title.
     */
    public static OnlyTipDialog newInstance(String message, String btnText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, btnText}, null, changeQuickRedirect, true, 3304, new Class[]{String.class, String.class}, OnlyTipDialog.class);
        if (result.isSupported) {
            return (OnlyTipDialog) result.result;
        }
        Bundle args = new Bundle();
        OnlyTipDialog fragment = new OnlyTipDialog();
        args.putString("alert-title", "");
        args.putString("alert-message", message);
        args.putString("alert-positive", btnText);
        fragment.setArguments(args);

        return fragment;
    }

    private String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3305, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Works only with arguments set by newInstance, and the key must match the one used there;
        // the other two getters follow the same rule.
        return getArguments().getString("alert-title");
    }

    private String getMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3306, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getArguments().getString("alert-message");
    }

    private String getPositive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3307, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getArguments().getString("alert-positive");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3308, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because builder.setView attaches the layout later.
        View dialogLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_common_tip_only, null);
        TextView titleText = (TextView) dialogLayout.findViewById(R.id.id_tv_title);
        TextView messageText = (TextView) dialogLayout.findViewById(R.id.id_tv_msg);
        TextView positiveText = (TextView) dialogLayout.findViewById(R.id.id_tv_positive);

        DialogUtil.tipDialogNight(dialogLayout.findViewById(R.id.id_v_mask));

        // For an empty title the layout's own text for id_tv_title stays as it is rather than
        // being cleared.
        if (!MyValidator.isEmpty(getTitle())) {
            titleText.setText(getTitle());
        }
        // Html.fromHtml returns a SpannableStringBuilder, so the cast holds; LinkMovementMethod is
        // what makes link spans in the message respond to taps, as without it they would render
        // but ignore clicks.
        messageText.setText((Spannable) Html.fromHtml(getMessage()));
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        positiveText.setText(getPositive());
        positiveText.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3311, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click does not dismiss; because setCancelable(false) also blocks back press
                // and outside taps, closing the dialog is left to this listener.
                mOnOkClickListener.onOkClickListener();
            }
        });
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3309, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog, which is why it sits in onCreate;
        // STYLE_NO_FRAME with Dialog_Common drops the default frame.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_Common);
        setCancelable(false);
    }

    /**
     * 该Dialog上确认按钮的点击回调
     */
    public interface OnOkClickListener {
        public void onOkClickListener();
    }

    /**
     * Held only in this field, so after the system re-creates the fragment it has to be set again
     * before the button is tapped.
     */
    OnOkClickListener mOnOkClickListener;

    public void setOnOkClickListener(final OnOkClickListener onOkClickListener) {
        mOnOkClickListener = onOkClickListener;
    }


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();

        // Runs in onStart, once getDialog() has a window: the width becomes the display width in
        // pixels (for example 1080 on a 1080 by 1920 screen) while the current height is kept, and
        // ColorDrawable(0) is fully transparent so only the layout's own background shows.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
