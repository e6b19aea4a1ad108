/*
 * Binds DownloadVehicleActivity's refresh layout and list, and sends clicks on the download button
 * to onViewClicked. unbind undoes each step and drops the target.
 */
package com.bradevik.biz_driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_driver.R;

public class DownloadVehicleActivity_ViewBinding implements Unbinder {
  private DownloadVehicleActivity target;

  /**
   * Held so that unbind can remove the click listener from the same button.
   */
  private View view7f0b003c;

  public DownloadVehicleActivity_ViewBinding(DownloadVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadVehicleActivity_ViewBinding(final DownloadVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_vehicle, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    // The button must exist in the layout, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.btn_download_vehicle, "method 'onViewClicked'");
    view7f0b003c = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main looper runs again after
    // the previous one, which blocks near-simultaneous double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadVehicleActivity target = this.target;
    // Calling unbind twice throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvVehicle = null;

    // Removing the listener stops the button from referencing the activity after unbind.
    view7f0b003c.setOnClickListener(null);
    view7f0b003c = null;
  }
}
