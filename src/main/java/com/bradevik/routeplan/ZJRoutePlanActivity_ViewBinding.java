/*
 * Connects the activity's annotated fields and its click handler to views in a layout. The
 * constructor looks up each required view and assigns it to the target, and three views get
 * debounced listeners that forward to OnViewClicked. unbind then clears the fields and listeners,
 * and it may run only once.
 */
package com.bradevik.routeplan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradevik.biz_credential.R;

/**
 * 线路规划
 */
public class ZJRoutePlanActivity_ViewBinding implements Unbinder {
  private ZJRoutePlanActivity target;

  /**
   * Each view is kept so unbind can detach its listener; all three are set in the constructor.
   */
  private View view2131427854;
  private View view2131427403;
  private View view2131427603;

  public ZJRoutePlanActivity_ViewBinding(ZJRoutePlanActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZJRoutePlanActivity_ViewBinding(final ZJRoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.txtStartaddress = Utils.findRequiredViewAsType(source, R.id.txt_startaddress, "field 'txtStartaddress'", TextView.class);
    target.txtEndaddress = Utils.findRequiredViewAsType(source, R.id.txt_endaddress, "field 'txtEndaddress'", TextView.class);
    target.txtBywayaddress = Utils.findRequiredViewAsType(source, R.id.txt_bywayaddress, "field 'txtBywayaddress'", TextView.class);
    target.dividerByway = Utils.findRequiredView(source, R.id.divider_byway, "field 'dividerByway'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnViewClicked'");
    view2131427854 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on a button
    // forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnViewClicked'");
    view2131427403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_editaddress, "method 'OnViewClicked'");
    view2131427603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZJRoutePlanActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStartaddress = null;
    target.txtEndaddress = null;
    target.txtBywayaddress = null;
    target.dividerByway = null;
    target.mapView = null;

    view2131427854.setOnClickListener(null);
    view2131427854 = null;
    view2131427403.setOnClickListener(null);
    view2131427403 = null;
    view2131427603.setOnClickListener(null);
    view2131427603 = null;
  }
}
