/*
 * Binds the rcv_info RecyclerView from a view hierarchy into the activity's rcvInfo field and
 * clears that field again on unbind; the one-argument constructor uses the activity window's decor
 * view as the hierarchy.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class VehicleInfoDetailActivity_ViewBinding implements Unbinder {
  private VehicleInfoDetailActivity target;

  public VehicleInfoDetailActivity_ViewBinding(VehicleInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleInfoDetailActivity_ViewBinding(VehicleInfoDetailActivity target, View source) {
    this.target = target;

    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VehicleInfoDetailActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvInfo = null;
  }
}
