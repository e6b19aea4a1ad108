/*
 * Binds SelectPermitTimeActivity's time-period list field to its view in the layout, and clears it
 * on unbind.
 */
package com.bradevik.biz_shedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_shedule.R;

public class SelectPermitTimeActivity_ViewBinding implements Unbinder {
  private SelectPermitTimeActivity target;

  @UiThread
  public SelectPermitTimeActivity_ViewBinding(SelectPermitTimeActivity target) {
    // The activity window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPermitTimeActivity_ViewBinding(SelectPermitTimeActivity target, View source) {
    this.target = target;

    // Fails with a message naming rcvPermitTime when the view is missing or of another type.
    target.rcvPermitTime = Utils.findRequiredViewAsType(source, R.id.rcv_permit_time, "field 'rcvPermitTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPermitTimeActivity target = this.target;
    // Unbinding twice is rejected since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPermitTime = null;
  }
}
