/*
 * Connects ApplicationManageActivity's three view fields to views found by id in its layout, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when an id is absent or has the wrong view type. unbind works only
 * once: it nulls target, so a second call throws IllegalStateException.
 */
package com.bradevik.biz_application.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.biz_application.R;

public class ApplicationManageActivity_ViewBinding implements Unbinder {
  private ApplicationManageActivity target;

  public ApplicationManageActivity_ViewBinding(ApplicationManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationManageActivity_ViewBinding(ApplicationManageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_application, "field 'tabLayout'", TabLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_righttxt, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.tvRight = null;
  }
}
