/*
 * Binds BaseLiveMonitorVehicleFragment's annotated view fields and its monitor-button click
 * handler to views under a given root, and undoes both in unbind. The constructor looks each view
 * up by id. unbind nulls the fields and detaches the listener so the fragment stops referencing
 * the old views.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class BaseLiveMonitorVehicleFragment_ViewBinding implements Unbinder {
  private BaseLiveMonitorVehicleFragment target;

  private View view7f09007f;

  @UiThread
  public BaseLiveMonitorVehicleFragment_ViewBinding(final BaseLiveMonitorVehicleFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another type.
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_monitor_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_monitor_vehicle, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.consSelect = Utils.findRequiredViewAsType(source, R.id.cons_select, "field 'consSelect'", ConstraintLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    view7f09007f = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view7f09007f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseLiveMonitorVehicleFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVehicle = null;
    target.refreshLayout = null;
    target.consSelect = null;
    target.cbSelectAll = null;

    view7f09007f.setOnClickListener(null);
    view7f09007f = null;
  }
}
