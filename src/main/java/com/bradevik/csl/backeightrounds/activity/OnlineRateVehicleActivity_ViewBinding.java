/*
 * Binds OnlineRateVehicleActivity's annotated fields to views in its layout, and routes taps on
 * the next-date, back and previous-date views to onViewClicked. The constructor looks up each view
 * in source and throws if a required view is missing or has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind may run only once; it nulls every
 * bound field and listener.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class OnlineRateVehicleActivity_ViewBinding implements Unbinder {
  private OnlineRateVehicleActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewNext;

  private View viewLeftBack;

  private View viewPrevious;

  public OnlineRateVehicleActivity_ViewBinding(OnlineRateVehicleActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineRateVehicleActivity_ViewBinding(final OnlineRateVehicleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_online_rate_vehicle, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_online_rate_vehicle_fragment, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    // One lookup serves both the imvNext field and the click source.
    view = Utils.findRequiredView(source, R.id.imv_date_next, "field 'imvNext' and method 'onViewClicked'");
    target.imvNext = Utils.castView(view, R.id.imv_date_next, "field 'imvNext'", ImageView.class);
    viewNext = view;
    // DebouncingOnClickListener ignores taps that arrive before the first tap's re-enable message
    // has run on the main thread, so a quick double tap does not step the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_date_previous, "method 'onViewClicked'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineRateVehicleActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks the bindings as cleared.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvSelectedDate = null;
    target.imvNext = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not hold it.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
  }
}
