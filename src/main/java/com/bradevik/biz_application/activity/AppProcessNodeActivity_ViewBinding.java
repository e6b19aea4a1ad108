/*
 * Binds and unbinds the refresh layout, node list and right toolbar text of
 * AppProcessNodeActivity. All three lookups are required, and unbind may run only once.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_application.R;

public class AppProcessNodeActivity_ViewBinding implements Unbinder {
  private AppProcessNodeActivity target;

  public AppProcessNodeActivity_ViewBinding(AppProcessNodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AppProcessNodeActivity_ViewBinding(AppProcessNodeActivity target, View source) {
    this.target = target;

    // Must be a SmartRefreshLayout with id srl_nodes, or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_nodes, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvNodes = Utils.findRequiredViewAsType(source, R.id.rcv_nodes, "field 'rcvNodes'", RecyclerView.class);
    // The activity resizes this text in init, so it must be bound before init runs.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AppProcessNodeActivity target = this.target;
    // target doubles as the bound flag; null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are reset; no listeners are set here, so none need removing.
    target.refreshLayout = null;
    target.rcvNodes = null;
    target.tvRight = null;
  }
}
