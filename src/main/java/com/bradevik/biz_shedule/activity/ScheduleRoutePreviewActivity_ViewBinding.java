/*
 * Wires the preview activity's views. It looks up the map view and both tab TextViews in the
 * source view (the window's decor view by default) and stores them in the activity's fields. It
 * also attaches debouncing click listeners on the two tabs and the two detail views, and each
 * listener calls OnViewClicked. unbind reverses all of this, and throws if it is called a second
 * time.
 */
package com.bradevik.biz_shedule.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradevik.biz_shedule.R;

public class ScheduleRoutePreviewActivity_ViewBinding implements Unbinder {
  private ScheduleRoutePreviewActivity target;

  /**
   * The clicked views are kept here, not only on the target, so unbind can detach their listeners.
   * The two detail views exist only here.
   */
  private View scheduleRouteView;
  private View certRouteView;
  private View certDetailView;
  private View openDetailView;

  public ScheduleRoutePreviewActivity_ViewBinding(ScheduleRoutePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleRoutePreviewActivity_ViewBinding(final ScheduleRoutePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, using the quoted
    // description in the message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_route, "field 'tvScheduleRoute' and method 'OnViewClicked'");
    target.tvScheduleRoute = Utils.castView(view, R.id.tv_schedule_route, "field 'tvScheduleRoute'", TextView.class);
    scheduleRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cert_route, "field 'tvCertRoute' and method 'OnViewClicked'");
    target.tvCertRoute = Utils.castView(view, R.id.tv_cert_route, "field 'tvCertRoute'", TextView.class);
    certRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The detail views get a click listener but no target field; OnViewClicked tells them apart
    // from the tabs by id.
    view = Utils.findRequiredView(source, R.id.tv_cert_detail, "method 'OnViewClicked'");
    certDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_open_detail, "method 'OnViewClicked'");
    openDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleRoutePreviewActivity target = this.target;
    // The target is nulled on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvScheduleRoute = null;
    target.tvCertRoute = null;

    // Listeners are detached before the references are dropped, so a later click cannot reach the
    // released activity.
    scheduleRouteView.setOnClickListener(null);
    scheduleRouteView = null;
    certRouteView.setOnClickListener(null);
    certRouteView = null;
    certDetailView.setOnClickListener(null);
    certDetailView = null;
    openDetailView.setOnClickListener(null);
    openDetailView = null;
  }
}
