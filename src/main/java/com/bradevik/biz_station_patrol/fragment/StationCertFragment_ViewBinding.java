/*
 * Binds the RecyclerView with id rcv_info from the given root into StationCertFragment.rcvInfo and
 * throws if that view is missing. unbind clears the field, and a second unbind throws because
 * target is already null.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_station_patrol.R;

public class StationCertFragment_ViewBinding implements Unbinder {
  private StationCertFragment target;

  public StationCertFragment_ViewBinding(StationCertFragment target, View source) {
    this.target = target;

    target.rcvInfo = Utils.findRequiredViewAsType(source, R.id.rcv_info, "field 'rcvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StationCertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvInfo = null;
  }
}
