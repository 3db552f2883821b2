/*
 * Shows a title-less confirm dialog fragment using the same flow as TipDialog. The factories write
 * the message, an optional CharSequence and both button labels into the arguments. onCreateDialog
 * inflates the MD tip layout, fills it from those arguments and wires three handlers that report
 * ok() or cancel() to the caller's listener. onCreate makes the dialog frameless and
 * non-cancelable, and onStart widens its window to the screen. Unlike TipDialog, it keeps the
 * inherited show, which commits the fragment with a plain commit.
 */
package com.rennevan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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

public class TipMDDialog extends DialogFragment {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * This field is set only through setOnClickListener and is not kept in the arguments, so a
   * recreated fragment starts with it null.
   */
  OnClickListener mOnClickListener;

  /**
   * leftText is stored as the negative label and rightText as the positive one. No CharSequence is
   * stored, so the fallback text in onCreateDialog is read from a missing key.
   */
  public static TipMDDialog newInstance(String message, String leftText, String rightText) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, leftText, rightText}, null, changeQuickRedirect, true, 3344, new Class[]{String.class, String.class, String.class}, TipMDDialog.class);
    if (proxy.isSupported) {
      return (TipMDDialog) proxy.result;
    }
    Bundle bundle = new Bundle();
    TipMDDialog dialog = new TipMDDialog();
    bundle.putString("alert-message", message);
    bundle.putString("alert-negative", leftText);
    bundle.putString("alert-positive", rightText);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * The CharSequence is shown only when MyValidator reports the message empty; a non-empty message
   * always takes precedence.
   */
  public static TipMDDialog newInstance(String message, CharSequence charSequence, String leftText, String rightText) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, charSequence, leftText, rightText}, null, changeQuickRedirect, true, 3345, new Class[]{String.class, CharSequence.class, String.class, String.class}, TipMDDialog.class);
    if (proxy.isSupported) {
      return (TipMDDialog) proxy.result;
    }
    Bundle bundle = new Bundle();
    TipMDDialog dialog = new TipMDDialog();
    bundle.putString("alert-message", message);
    bundle.putCharSequence("chars", charSequence);
    bundle.putString("alert-negative", leftText);
    bundle.putString("alert-positive", rightText);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Every getter reads the Bundle set by a factory, so a dialog made with the bare constructor has
   * null arguments; an absent key gives null.
   */
  private String getMessage() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3346, new Class[]{}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    return getArguments().getString("alert-message");
  }

  private CharSequence getCharS() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3347, new Class[]{}, CharSequence.class);
    if (proxy.isSupported) {
      return (CharSequence) proxy.result;
    }
    return getArguments().getCharSequence("chars");
  }

  private String getNegative() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3348, new Class[]{}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    return getArguments().getString("alert-negative");
  }

  private String getPositive() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3349, new Class[]{}, String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    return getArguments().getString("alert-positive");
  }

  @Override
  public @NonNull
  Dialog onCreateDialog(Bundle savedInstanceState) {
    // A supported patch result replaces the whole dialog build, including the listener wiring
    // below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3350, new Class[]{Bundle.class}, Dialog.class);
    if (proxy.isSupported) {
      return (Dialog) proxy.result;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // The layout is inflated without a parent view; the window width is set later, in onStart.
    View view = getActivity().getLayoutInflater()
        .inflate(R.layout.dialog_fragment_md_tip_cancel_ok, null);
    TextView tvContent = view.findViewById(R.id.id_tv_msg);
    TextView tvCancel = view.findViewById(R.id.id_tv_negative);
    TextView tvOk = view.findViewById(R.id.id_tv_positive);
    ImageView IvCancel = view.findViewById(R.id.id_img_cancel);
    View v_mask = view.findViewById(R.id.id_v_mask);
    DialogUtil.tipDialogNight(v_mask);
    if (MyValidator.isEmpty(getMessage())) {
      tvContent.setText(getCharS());
    } else {
      tvContent.setText(getMessage());
    }
    // The negative label goes on the cancel view and the positive label on the ok view.
    tvCancel.setText(getNegative());
    tvOk.setText(getPositive());
    // The handlers only forward to the listener and never dismiss. With setCancelable(false), the
    // caller must dismiss the dialog in ok() or cancel().
    tvOk.setOnClickListener(new TipMDDialog$1(this));
    tvCancel.setOnClickListener(new TipMDDialog$2(this));
    // The close icon maps to cancel(), the same callback as the negative text.
    IvCancel.setOnClickListener(new TipMDDialog$3(this));
    builder.setView(view);
    return builder.create();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3351, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    // setStyle has to run before onCreateDialog builds the dialog, which is why it is called here.
    this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Common);
    // Back presses and outside taps are ignored, leaving the three click handlers as the only way
    // the user can respond.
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
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3352, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    // super.onStart shows the dialog, so the window can be resized once this call returns.
    super.onStart();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    Activity activity = getActivity();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // The width becomes the display width in pixels, for example 720 on a 720x1280 screen, while
    // the window's current height is kept.
    getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
    // Color 0 is fully transparent, so the window draws no background of its own behind the
    // layout.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
  }
}
