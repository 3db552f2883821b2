/*
 * Forwards a tap on the positive text of a TipDialog to the caller's ok() callback. If a patch is
 * installed and PatchProxy reports it handled the click, the original body is skipped.
 */
package com.rennevan.utils.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    public class TipDialog$1 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

        final TipDialog dialog;


        TipDialog$1(final TipDialog dialog) {
          this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3341, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
            // The listener is a plain field, so it stays null until setOnClickListener is called.
            // It is also null after the framework recreates the fragment, and the tap then does
            // nothing.
            if (dialog.mOnClickListener != null) {
                dialog.mOnClickListener.ok();
            }
        }
    }
