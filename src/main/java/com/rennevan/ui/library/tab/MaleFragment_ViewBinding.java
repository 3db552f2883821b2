/*
 * Finds the loading layout and the recycler view in the inflated view and assigns them to the
 * fragment's bound fields; unbind sets those fields back to null.
 */
package com.rennevan.ui.library.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennevan.R;
import com.rennevan.widget.loadlayout.LoadingLayout;

public class MaleFragment_ViewBinding implements Unbinder {
  private MaleFragment target;

  @UiThread
  public MaleFragment_ViewBinding(MaleFragment target, View source) {
    this.target = target;

    target.idLoading = Utils.findRequiredViewAsType(source, R.id.id_loading, "field 'idLoading'", LoadingLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleFragment target = this.target;
    // Clearing target means a second unbind throws IllegalStateException instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLoading = null;
    target.idRv = null;
  }
}
