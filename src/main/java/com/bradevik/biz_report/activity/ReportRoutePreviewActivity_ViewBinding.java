/*
 * Connects ReportRoutePreviewActivity to its layout. The constructor finds each view by id, stores
 * the map and the two tab texts in the activity's fields, and sends clicks on four views to
 * OnViewClicked. Each clicked view is also kept in a field so that unbind can remove its listener.
 * unbind clears these references and can run only once.
 */
package com.bradevik.biz_report.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bradevik.biz_report.R;

public class ReportRoutePreviewActivity_ViewBinding implements Unbinder {
  private ReportRoutePreviewActivity target;

  private View view2131427899;

  private View view2131427827;

  private View view2131427826;

  private View view2131427526;

  /**
   * With only the activity given, views are searched under its window's decor view, so the content
   * view must already be set.
   */
  public ReportRoutePreviewActivity_ViewBinding(ReportRoutePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportRoutePreviewActivity_ViewBinding(final ReportRoutePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout has no view with the id; the message names the
    // field or method that needed it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_route, "field 'tvScheduleRoute' and method 'OnViewClicked'");
    target.tvScheduleRoute = Utils.castView(view, R.id.tv_schedule_route, "field 'tvScheduleRoute'", TextView.class);
    view2131427899 = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just passed on, so
    // a quick double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cert_route, "field 'tvCertRoute' and method 'OnViewClicked'");
    target.tvCertRoute = Utils.castView(view, R.id.tv_cert_route, "field 'tvCertRoute'", TextView.class);
    view2131427827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The detail text and icon have no fields in the activity. They are found only so the shared
    // handler can be attached.
    view = Utils.findRequiredView(source, R.id.tv_cert_detail, "method 'OnViewClicked'");
    view2131427826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_open_detail, "method 'OnViewClicked'");
    view2131427526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportRoutePreviewActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvScheduleRoute = null;
    target.tvCertRoute = null;

    // Removing the listeners stops these views from calling into the activity once it is unbound.
    view2131427899.setOnClickListener(null);
    view2131427899 = null;
    view2131427827.setOnClickListener(null);
    view2131427827 = null;
    view2131427826.setOnClickListener(null);
    view2131427826 = null;
    view2131427526.setOnClickListener(null);
    view2131427526 = null;
  }
}
