/*
 * Binds LicenseActivity's tab bar, pager and title fields and routes clicks on the back view to
 * onViewClicked. unbind() nulls those three fields and removes the listener, and it throws
 * IllegalStateException on a second call.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class LicenseActivity_ViewBinding implements Unbinder {
  private LicenseActivity target;

  /**
   * Holds the back view so unbind() can detach its listener.
   */
  private View view7f090256;

  @UiThread
  public LicenseActivity_ViewBinding(LicenseActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseActivity_ViewBinding(final LicenseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different class, which keeps the
    // layout and the field types consistent.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_license, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_license_fragment, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseActivity target = this.target;
    // target is the only state marking whether bindings are live, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_title = null;

    // Removing the listener drops its reference to the activity.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
