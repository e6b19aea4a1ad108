/*
 * Binds VehicleManageSearchActivity's refresh layout, list and search box from its views by id,
 * and routes taps on the cancel text to onViewClicked through a debouncing listener. Unbind nulls
 * those fields, detaches the listener, and throws if run a second time.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class VehicleManageSearchActivity_ViewBinding implements Unbinder {
  private VehicleManageSearchActivity target;

  private View tvCancelView;

  public VehicleManageSearchActivity_ViewBinding(VehicleManageSearchActivity target) {
    // Searches the window decor, so the content view must be set first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleManageSearchActivity_ViewBinding(final VehicleManageSearchActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smrl_vehicle, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view;
    // The cancel text has no field on the activity, so only its listener is bound, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleManageSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvVehicle = null;
    target.edtSearch = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
