/*
 * Binds and unbinds the node list of AppParallelNodeActivity; unbind may run only once.
 */
package com.bradevik.biz_application.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class AppParallelNodeActivity_ViewBinding implements Unbinder {
  private AppParallelNodeActivity target;

  public AppParallelNodeActivity_ViewBinding(AppParallelNodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AppParallelNodeActivity_ViewBinding(AppParallelNodeActivity target, View source) {
    this.target = target;

    // Required lookup of rcv_parallel_nodes; a missing or wrongly typed view throws during
    // binding.
    target.rcvNodes = Utils.findRequiredViewAsType(source, R.id.rcv_parallel_nodes, "field 'rcvNodes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppParallelNodeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvNodes = null;
  }
}
