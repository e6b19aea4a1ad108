/*
 * Fills LiveMonitorVehicleActivity's three annotated view fields and wires its back icon to
 * onViewClicked, and unbind later clears them. Lookups are required, so a missing or mistyped view
 * fails during binding.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class LiveMonitorVehicleActivity_ViewBinding implements Unbinder {
  private LiveMonitorVehicleActivity target;

  private View imvLeftBackView;

  public LiveMonitorVehicleActivity_ViewBinding(LiveMonitorVehicleActivity target) {
    // Uses the window's decor view as the root to search for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  public LiveMonitorVehicleActivity_ViewBinding(final LiveMonitorVehicleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_vehicle_fragment, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    // Debouncing drops a rapid repeat click, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveMonitorVehicleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;

    // Removing the listener drops its hold on the activity through the captured target.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
  }
}
