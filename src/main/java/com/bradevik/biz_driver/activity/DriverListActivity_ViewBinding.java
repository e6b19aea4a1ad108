/*
 * Connects DriverListActivity to its layout. It finds the pager, the tab bar and two buttons in
 * the given view tree, stores them in the activity's fields, and routes both buttons' clicks to
 * onViewClicked through debouncing listeners. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.bradevik.biz_driver.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_driver.R;

public class DriverListActivity_ViewBinding implements Unbinder {
  private DriverListActivity target;

  private View view7f0b00ae;

  private View view7f0b00bb;

  public DriverListActivity_ViewBinding(DriverListActivity target) {
    // With only an activity, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverListActivity_ViewBinding(final DriverListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_driver, "field 'tabLayout'", TabLayout.class);
    // A required lookup throws if the id is not found. The view is kept so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.imv_add, "method 'onViewClicked'");
    view7f0b00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_search, "method 'onViewClicked'");
    view7f0b00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    view7f0b00ae.setOnClickListener(null);
    view7f0b00ae = null;
    view7f0b00bb.setOnClickListener(null);
    view7f0b00bb = null;
  }
}
