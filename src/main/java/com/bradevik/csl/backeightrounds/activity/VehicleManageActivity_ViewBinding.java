/*
 * Connects VehicleManageActivity to its layout. The constructor finds each annotated id in the
 * source view, casts it, stores it in the activity's field, and loads the two string arrays from
 * resources. It routes clicks on cb_select_all, btn_apply, imv_left_back and tv_search to
 * onViewClicked through DebouncingOnClickListener. Those four views are kept in fields so that
 * unbind can remove their listeners, and unbind also sets the activity's view fields back to null.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.csl.backeightrounds.R;

public class VehicleManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings are already released.
   */
  private VehicleManageActivity target;

  /**
   * Holds the cb_select_all view so unbind can detach its listener.
   */
  private View view7f0900aa;

  /**
   * Holds the btn_apply view so unbind can detach its listener.
   */
  private View view7f090059;

  /**
   * Holds the imv_left_back view so unbind can detach its listener.
   */
  private View view7f090256;

  /**
   * Holds the tv_search view so unbind can detach its listener.
   */
  private View view7f0906e6;

  public VehicleManageActivity_ViewBinding(VehicleManageActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleManageActivity_ViewBinding(final VehicleManageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or has
    // the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smrl_vehicle, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    // cb_select_all is both a field and a click source, so it is found once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_select_all, "field 'cbAll'", CheckBox.class);
    view7f0900aa = view;
    // The debouncing listener passes on one click and drops repeats that arrive before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.spServe = Utils.findRequiredViewAsType(source, R.id.sp_serve, "field 'spServe'", Spinner.class);
    target.spApply = Utils.findRequiredViewAsType(source, R.id.sp_apply, "field 'spApply'", Spinner.class);
    target.consSelectAll = Utils.findRequiredViewAsType(source, R.id.cons_select_all, "field 'consSelectAll'", ConstraintLayout.class);
    // imv_left_back and tv_search only take clicks and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0906e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.serveItems = res.getStringArray(R.array.vehicle_serve_state);
    target.applyItems = res.getStringArray(R.array.vehicle_apply_state);
  }

  @Override
  public void unbind() {
    VehicleManageActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvVehicle = null;
    target.cbAll = null;
    target.tvTitle = null;
    target.btnApply = null;
    target.tvSelectedCount = null;
    target.spServe = null;
    target.spApply = null;
    target.consSelectAll = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f0906e6.setOnClickListener(null);
    view7f0906e6 = null;
  }
}
