/*
 * Forwards a tap on the close icon of a TipDialog to cancel(), the same callback as the negative
 * text. If a patch reports it handled the click, the original body is skipped.
 */
package com.rennevan.utils.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    public class TipDialog$3 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

        final TipDialog dialog;


        TipDialog$3(final TipDialog dialog) {
          this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3343, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
            // With no listener set, for example after the fragment is recreated, the icon tap has
            // no effect.
            if (dialog.mOnClickListener != null) {
                dialog.mOnClickListener.cancel();
            }
        }
    }
