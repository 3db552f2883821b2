/*
 * Shows a confirm-style dialog fragment with an optional title, a message, two text buttons and a
 * close icon, all read back from the argument Bundle that the static factories write.
 * onCreateDialog inflates the layout, fills the views through the private getters and wires the
 * three click handlers, which report ok() or cancel() to the one OnClickListener set by the
 * caller. onCreate sets a frameless, non-cancelable style, onStart stretches the window to screen
 * width, and show adds the fragment with a commit that tolerates saved state. Each method first
 * offers itself to PatchProxy, and when a patch reports support, the patch's result replaces the
 * method body.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.R;
import com.rennevan.utils.MyValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class TipDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is not stored in the arguments, so after the framework recreates the fragment it
     * is null and taps do nothing until a new listener is set.
     */
    OnClickListener mOnClickListener;
    
    /**
     * leftText is stored as the negative (cancel) label and rightText as the positive (ok) label,
     * under the keys that onCreateDialog reads back.
     */
    public static TipDialog newInstance(String title, String message, String leftText, String rightText) {
        // The static flag is true and there is no receiver, so a patch can replace the whole
        // factory and its result is returned as the dialog.
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{title,message,leftText,rightText} , null,changeQuickRedirect,true,3329,new Class[]{String.class,String.class,String.class,String.class},TipDialog.class);
        if (proxy.isSupported) {
            return (TipDialog)proxy.result;
        } 
        Bundle bundle = new Bundle();
        TipDialog dialog = new TipDialog();
        bundle.putString("alert-title", title);
        bundle.putString("alert-message", message);
        bundle.putString("alert-negative", leftText);
        bundle.putString("alert-positive", rightText);

        dialog.setArguments(bundle);
        return dialog;
    }
    
    /**
     * No title key is stored, so getTitle yields "" and onCreateDialog leaves the layout's own
     * title text in place.
     */
    public static TipDialog newInstance(String message, String leftText, String rightText) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{message,leftText,rightText} , null,changeQuickRedirect,true,3330,new Class[]{String.class,String.class,String.class},TipDialog.class);
        if (proxy.isSupported) {
            return (TipDialog)proxy.result;
        }
        Bundle bundle = new Bundle();
        TipDialog dialog = new TipDialog();
        bundle.putString("alert-message", message);
        bundle.putString("alert-negative", leftText);
        bundle.putString("alert-positive", rightText);
        dialog.setArguments(bundle);
        return dialog;
    }
    
    /**
     * Also stores a CharSequence under "chars". onCreateDialog shows it only when the message
     * counts as empty; otherwise the message is shown.
     */
    public static TipDialog newInstance(String message, CharSequence charSequence,String leftText, String rightText) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{message,charSequence,leftText,rightText} , null,changeQuickRedirect,true,3331,new Class[]{String.class,CharSequence.class,String.class,String.class},TipDialog.class);
        if (proxy.isSupported) {
            return (TipDialog)proxy.result;
        } 
        Bundle bundle = new Bundle();
        TipDialog dialog = new TipDialog();
        bundle.putString("alert-message", message);
        bundle.putCharSequence("chars",charSequence);
        bundle.putString("alert-negative", leftText);
        bundle.putString("alert-positive", rightText);
        dialog.setArguments(bundle);
        return dialog;
    }
    
    /**
     * The getters need the arguments set by a factory: a dialog made with the bare constructor has
     * null arguments, and an absent key gives null.
     */
    private String getMessage() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{} , this,changeQuickRedirect,false,3332,new Class[]{},String.class);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } 
         return getArguments().getString("alert-message");
    }
    
    private String getTitle() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{} , this,changeQuickRedirect,false,3333,new Class[]{},String.class);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } 
        // Unlike the other getters, this one turns a missing or null title into "".
        return getArguments().getString("alert-title", "");
    }
    
    private CharSequence getCharS() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{} , this,changeQuickRedirect,false,3334,new Class[]{},CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence)proxy.result;
        } 
        return getArguments().getCharSequence("chars");
    }

    private String getNegative() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{} , this,changeQuickRedirect,false,3335,new Class[]{},String.class);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } 
        return getArguments().getString("alert-negative");
    }

    private String getPositive() {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{} , this,changeQuickRedirect,false,3336,new Class[]{},String.class);
        if (proxy.isSupported) {
            return (String)proxy.result;
        } 
        return getArguments().getString("alert-positive");
    }
    
    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{savedInstanceState} , this,changeQuickRedirect,false,3337,new Class[]{Bundle.class},Dialog.class);
        if (proxy.isSupported) {
            return (Dialog)proxy.result;
        } 
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is inflated without a parent view; the window width is set later, in onStart.
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_common_cancel_ok, null);
        TextView tvTitle = view.findViewById(R.id.id_tv_title);
        TextView tvContent = view.findViewById(R.id.id_tv_msg);
        TextView tvCancel = view.findViewById(R.id.id_tv_negative);
        TextView tvOk = view.findViewById(R.id.id_tv_positive);
        ImageView IvCancel = view.findViewById(R.id.id_img_cancel);
        View v_mask = view.findViewById(R.id.id_v_mask);
        DialogUtil.tipDialogNight(v_mask);
        // The title is set only when non-empty, so dialogs from the title-less factories keep the
        // layout's default title text.
        if (!MyValidator.isEmpty(getTitle())) {
            tvTitle.setText(getTitle());
        }
        // When MyValidator reports the message empty, the text falls back to the CharSequence,
        // which only the CharSequence factory stores; a non-empty message always takes precedence.
        if (MyValidator.isEmpty(getMessage())){
            tvContent.setText(getCharS());
        }else {
            tvContent.setText(getMessage());

        }
        // The left/negative label goes on the cancel view and the right/positive label on the ok
        // view.
        tvCancel.setText(getNegative());
        tvOk.setText(getPositive());
        // None of the handlers dismiss the dialog. Because the dialog is non-cancelable, the
        // listener's ok() or cancel() must close it, or it stays on screen.
        tvOk.setOnClickListener(new TipDialog$1(this));
        tvCancel.setOnClickListener(new TipDialog$2(this));
        // The close icon reports cancel(), the same callback as the negative text.
        IvCancel.setOnClickListener(new TipDialog$3(this));
        builder.setView(view);
        return builder.create();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState} , this,changeQuickRedirect,false,3338,new Class[]{Bundle.class},Void.TYPE).isSupported) {
            return;
        } 
        super.onCreate(savedInstanceState);
        // setStyle has to run before onCreateDialog builds the dialog, which is why it is called
        // here. STYLE_NO_FRAME drops the default frame, and Dialog_Common supplies the theme.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Common);
        // Back presses and outside taps no longer close the dialog, so only code reacting to the
        // click callbacks can end it.
        this.setCancelable(false);
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void ok();
        void cancel();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{} , this,changeQuickRedirect,false,3339,new Class[]{},Void.TYPE).isSupported) {
            return;
        } 
        // super.onStart shows the dialog, so its window exists and can be resized after this call.
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width becomes the full display width in pixels, for example 1080 on a 1080x1920
        // screen, while the height keeps the window's current value.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        // Color 0 is fully transparent, so only the inflated layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 通过反射把当前DialogFragment实例的私有字段mDismissed和mShownByMe设为false，
        // 然后用commitAllowingStateLoss提交
        if (PatchProxy.proxy(new Object[]{manager,tag} , this,changeQuickRedirect,false,3340,new Class[]{FragmentManager.class,String.class},Void.TYPE).isSupported) {
            return;
        } 
        // Any reflection failure is printed and ignored, and the fragment is still added below.
        try {
            Class c = Class.forName("android.support.v4.app.DialogFragment");
            Object o = this;
            Field mDismissed = c.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(o, false);
            Field mShownByMe = c.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The fragment is added directly instead of calling super.show. commitAllowingStateLoss
        // avoids the IllegalStateException that commit throws once the activity has saved its
        // state, but the addition can then be lost if the activity is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
