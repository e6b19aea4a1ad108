/*
 * Finds SelectPermitTimeActivity's list view by id under a source view when constructed, and nulls
 * that field on unbind. The one-argument form searches the window's decor view, so the content
 * view must be set first. A second unbind throws.
 */
package com.bradevik.biz_report.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_report.R;

public class SelectPermitTimeActivity_ViewBinding implements Unbinder {
  private SelectPermitTimeActivity target;

  @UiThread
  public SelectPermitTimeActivity_ViewBinding(SelectPermitTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPermitTimeActivity_ViewBinding(SelectPermitTimeActivity target, View source) {
    this.target = target;

    target.rcvPermitTime = Utils.findRequiredViewAsType(source, R.id.rcv_permit_time, "field 'rcvPermitTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPermitTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPermitTime = null;
  }
}
