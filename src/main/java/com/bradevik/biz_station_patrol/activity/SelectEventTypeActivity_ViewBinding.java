/*
 * Connects a SelectEventTypeActivity to its layout by finding the required RecyclerView under the
 * given root and storing it in rcvEvent. unbind clears that field and works once; a repeat call
 * throws.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class SelectEventTypeActivity_ViewBinding implements Unbinder {
  private SelectEventTypeActivity target;

  @UiThread
  public SelectEventTypeActivity_ViewBinding(SelectEventTypeActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEventTypeActivity_ViewBinding(SelectEventTypeActivity target, View source) {
    this.target = target;

    target.rcvEvent = Utils.findRequiredViewAsType(source, R.id.rcv_event, "field 'rcvEvent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEventTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvEvent = null;
  }
}
