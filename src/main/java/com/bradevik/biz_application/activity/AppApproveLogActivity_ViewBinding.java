/*
 * Binds the refresh layout and the log RecyclerView of an AppApproveLogActivity to its fields,
 * found by id in the given root view or in the window's decor view, and nulls both fields on
 * unbind.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;

public class AppApproveLogActivity_ViewBinding implements Unbinder {
  private AppApproveLogActivity target;

  public AppApproveLogActivity_ViewBinding(AppApproveLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppApproveLogActivity_ViewBinding(AppApproveLogActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_log, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvLog = Utils.findRequiredViewAsType(source, R.id.rcv_log, "field 'rcvLog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppApproveLogActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvLog = null;
  }
}
