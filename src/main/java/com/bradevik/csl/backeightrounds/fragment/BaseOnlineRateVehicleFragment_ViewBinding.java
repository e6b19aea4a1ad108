/*
 * Assigns BaseOnlineRateVehicleFragment's refresh layout and list fields from a view root by id,
 * and clears them again in unbind.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class BaseOnlineRateVehicleFragment_ViewBinding implements Unbinder {
  private BaseOnlineRateVehicleFragment target;

  @UiThread
  public BaseOnlineRateVehicleFragment_ViewBinding(BaseOnlineRateVehicleFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_online_rate, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvOnlinePercent = Utils.findRequiredViewAsType(source, R.id.rcv_online_rate, "field 'rcvOnlinePercent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseOnlineRateVehicleFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvOnlinePercent = null;
  }
}
