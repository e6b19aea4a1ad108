/*
 * Connects PatrolSelectVehicleTypeActivity's annotated fields and click handler to its layout. The
 * constructor looks up the two list views and the back and confirm buttons, and routes both clicks
 * through a debouncing listener to onViewClicked. unbind reverses every one of these assignments.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class PatrolSelectVehicleTypeActivity_ViewBinding implements Unbinder {
  private PatrolSelectVehicleTypeActivity target;

  private View view7f090256;

  private View view7f0906e0;

  public PatrolSelectVehicleTypeActivity_ViewBinding(PatrolSelectVehicleTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolSelectVehicleTypeActivity_ViewBinding(final PatrolSelectVehicleTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_vehicle_type, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rcvVehicleType = Utils.findRequiredViewAsType(source, R.id.rcv_vehicle_type, "field 'rcvVehicleType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f0906e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolSelectVehicleTypeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvVehicleType = null;

    // Removing the listeners stops clicks that arrive after unbinding from reaching the activity.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f0906e0.setOnClickListener(null);
    view7f0906e0 = null;
  }
}
