/*
 * Binds rcvCompany and tvCount to the views with ids rcv_vehicle and tv_count, and sets both back
 * to null on unbind.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class CertVehicleDetailActivity_ViewBinding implements Unbinder {
  private CertVehicleDetailActivity target;

  public CertVehicleDetailActivity_ViewBinding(CertVehicleDetailActivity target) {
    // Without an explicit root view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CertVehicleDetailActivity_ViewBinding(CertVehicleDetailActivity target, View source) {
    this.target = target;

    // The field rcvCompany is bound to id rcv_vehicle. The quoted field name appears only in the
    // error raised when the lookup fails.
    target.rcvCompany = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvCompany'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CertVehicleDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCompany = null;
    target.tvCount = null;
  }
}
