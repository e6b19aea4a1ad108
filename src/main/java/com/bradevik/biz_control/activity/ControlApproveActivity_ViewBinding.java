/*
 * ButterKnife binding for ControlApproveActivity: the constructor finds the pager and tab layout
 * under the given root and assigns them to the activity's fields. unbind nulls both fields and the
 * stored activity.
 */
package com.bradevik.biz_control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_control.R;

public class ControlApproveActivity_ViewBinding implements Unbinder {
  private ControlApproveActivity target;

  @UiThread
  public ControlApproveActivity_ViewBinding(ControlApproveActivity target) {
    // Defaults the lookup root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlApproveActivity_ViewBinding(ControlApproveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or of another type, so a
    // layout without vp_fragment or tl_control fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_control, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlApproveActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
