/*
 * Wires RoutePlanMapActivity's views. The constructor finds the start, end and by-way address
 * texts, the by-way divider, the map view and the two route tabs in the given tree and stores them
 * in the activity's fields. It also sets a click listener on seven views, and every one of them
 * forwards to the activity's single OnViewClicked handler. Each clicked view is kept here so
 * unbind can detach its listener; unbind clears the activity's fields and these references, and
 * can run only once.
 */
package com.bradevik.biz_shedule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradevik.biz_shedule.R;

public class RoutePlanMapActivity_ViewBinding implements Unbinder {
  private RoutePlanMapActivity target;

  /**
   * References to the clicked views, kept only so unbind can remove their listeners; five of them
   * have no field in the activity.
   */
  private View tvScheduleRouteView;

  private View tvCertRouteView;

  private View toolbarBackView;

  private View btnSubmitView;

  private View layoutEditaddressView;

  private View tvCertDetailView;

  private View imvOpenDetailView;

  @UiThread
  public RoutePlanMapActivity_ViewBinding(RoutePlanMapActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlanMapActivity_ViewBinding(final RoutePlanMapActivity target, View source) {
    this.target = target;

    // Reused for each clicked view, then saved in that view's own field below.
    View view;
    // findRequiredViewAsType throws if the id is missing from the tree or the view has another
    // type; the quoted text names the field in that error.
    target.txtStartaddress = Utils.findRequiredViewAsType(source, R.id.txt_startaddress, "field 'txtStartaddress'", TextView.class);
    target.txtEndaddress = Utils.findRequiredViewAsType(source, R.id.txt_endaddress, "field 'txtEndaddress'", TextView.class);
    target.txtBywayaddress = Utils.findRequiredViewAsType(source, R.id.txt_bywayaddress, "field 'txtBywayaddress'", TextView.class);
    target.dividerByway = Utils.findRequiredView(source, R.id.divider_byway, "field 'dividerByway'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The view is found once, then cast for the field and given the listener, so the field and the
    // clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_schedule_route, "field 'tvScheduleRoute' and method 'OnViewClicked'");
    target.tvScheduleRoute = Utils.castView(view, R.id.tv_schedule_route, "field 'tvScheduleRoute'", TextView.class);
    tvScheduleRouteView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches OnViewClicked once; the clicked view is
    // passed on, as the shared handler's only argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cert_route, "field 'tvCertRoute' and method 'OnViewClicked'");
    target.tvCertRoute = Utils.castView(view, R.id.tv_cert_route, "field 'tvCertRoute'", TextView.class);
    tvCertRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Only the listener is bound here; the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_editaddress, "method 'OnViewClicked'");
    layoutEditaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cert_detail, "method 'OnViewClicked'");
    tvCertDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_open_detail, "method 'OnViewClicked'");
    imvOpenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is set to null right after this check.
    RoutePlanMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null, so it must not use them after unbind.
    target.txtStartaddress = null;
    target.txtEndaddress = null;
    target.txtBywayaddress = null;
    target.dividerByway = null;
    target.mapView = null;
    target.tvScheduleRoute = null;
    target.tvCertRoute = null;

    // Each listener is removed before its reference is dropped, so none of these views keeps
    // calling into the unbound activity.
    tvScheduleRouteView.setOnClickListener(null);
    tvScheduleRouteView = null;
    tvCertRouteView.setOnClickListener(null);
    tvCertRouteView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutEditaddressView.setOnClickListener(null);
    layoutEditaddressView = null;
    tvCertDetailView.setOnClickListener(null);
    tvCertDetailView = null;
    imvOpenDetailView.setOnClickListener(null);
    imvOpenDetailView = null;
  }
}
