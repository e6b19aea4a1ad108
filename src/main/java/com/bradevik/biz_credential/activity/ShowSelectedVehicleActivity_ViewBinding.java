/*
 * Butter Knife binding that finds the RecyclerView with id rcv_vehicle in the activity's view tree
 * and stores it in rcvVehicle, then clears that field again on unbind.
 */
package com.bradevik.biz_credential.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_credential.R;

public class ShowSelectedVehicleActivity_ViewBinding implements Unbinder {
  private ShowSelectedVehicleActivity target;

  public ShowSelectedVehicleActivity_ViewBinding(ShowSelectedVehicleActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShowSelectedVehicleActivity_ViewBinding(ShowSelectedVehicleActivity target, View source) {
    this.target = target;

    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowSelectedVehicleActivity target = this.target;
    // A binding can be released only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvVehicle = null;
  }
}
