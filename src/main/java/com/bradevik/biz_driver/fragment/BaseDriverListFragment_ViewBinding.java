/*
 * Connects BaseDriverListFragment's rcvDriver and refreshLayout fields to the views with ids
 * rcv_driver and srl_driver inside the given root view; the required lookups fail at bind time if
 * either view is absent. unbind clears both fields and the stored target, and a second unbind
 * throws instead of passing silently.
 */
package com.bradevik.biz_driver.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_driver.R;

public class BaseDriverListFragment_ViewBinding implements Unbinder {
  private BaseDriverListFragment target;

  @UiThread
  public BaseDriverListFragment_ViewBinding(BaseDriverListFragment target, View source) {
    this.target = target;

    target.rcvDriver = Utils.findRequiredViewAsType(source, R.id.rcv_driver, "field 'rcvDriver'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_driver, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseDriverListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDriver = null;
    target.refreshLayout = null;
  }
}
