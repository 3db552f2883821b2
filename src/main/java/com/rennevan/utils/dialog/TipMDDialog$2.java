package com.rennevan.utils.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

    /**
     * Forwards a tap on the negative text to cancel(). Does nothing when no listener is set,
     * as after the dialog is recreated.
     */
    public class TipMDDialog$2 implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

        final TipMDDialog dialog;


        TipMDDialog$2(final TipMDDialog dialog) {
          this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3354, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
            if (dialog.mOnClickListener != null) {
                dialog.mOnClickListener.cancel();
            }
        }
    }
