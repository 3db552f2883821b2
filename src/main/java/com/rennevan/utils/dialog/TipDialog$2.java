/*
 * Forwards a tap on the negative text of a TipDialog to the caller's cancel() callback. If a patch
 * is installed and PatchProxy reports it handled the click, the original body is skipped.
 */
package com.rennevan.utils.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    public class TipDialog$2 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

        final TipDialog dialog;


        TipDialog$2(final TipDialog dialog) {
          this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3342, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
            // Only cancel() is called here; the dialog is not dismissed, so the callback must
            // close it if it should go away.
            if (dialog.mOnClickListener != null) {
                dialog.mOnClickListener.cancel();
            }
        }
    }
