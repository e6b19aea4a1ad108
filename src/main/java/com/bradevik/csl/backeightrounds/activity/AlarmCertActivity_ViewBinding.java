/*
 * Binds AlarmCertActivity's views with ButterKnife. The constructor finds by ID a scroll view, a
 * toolbar, a map view, two lists, several constraint layouts and a set of text fields. It also
 * wires five clickable views to OnViewClicked through debouncing listeners. Each clickable view is
 * cast into its activity field and also kept in a private field, so unbind can detach its
 * listener. unbind nulls every bound field and listener and throws if called a second time.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

public class AlarmCertActivity_ViewBinding implements Unbinder {
  private AlarmCertActivity target;

  /**
   * These private view fields hold the five click targets only for unbind; they are set in the
   * constructor and cleared in unbind.
   */
  private View view7f090256;

  private View view7f090109;

  private View view7f090255;

  private View view7f090531;

  private View view7f090735;

  public AlarmCertActivity_ViewBinding(AlarmCertActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmCertActivity_ViewBinding(final AlarmCertActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back image needs both a field and a click handler, so it is found once, cast to
    // ImageView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "field 'imvBack' and method 'OnViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_left_back, "field 'imvBack'", ImageView.class);
    view7f090256 = view;
    // DebouncingOnClickListener ignores a click that follows another bound click too closely, so a
    // double tap calls OnViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The AMap TextureMapView is bound like any plain view; nothing here drives its lifecycle.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.rcvCert = Utils.findRequiredViewAsType(source, R.id.rcv_cert, "field 'rcvCert'", RecyclerView.class);
    target.consBase = Utils.findRequiredViewAsType(source, R.id.cons_base, "field 'consBase'", ConstraintLayout.class);
    target.consCert = Utils.findRequiredViewAsType(source, R.id.cons_cert, "field 'consCert'", ConstraintLayout.class);
    target.consInfo = Utils.findRequiredViewAsType(source, R.id.cons_info, "field 'consInfo'", ConstraintLayout.class);
    // The whole cons_more layout is clickable and calls the same OnViewClicked with the clicked
    // view, so the handler can tell the five targets apart by ID.
    view = Utils.findRequiredView(source, R.id.cons_more, "field 'consMore' and method 'OnViewClicked'");
    target.consMore = Utils.castView(view, R.id.cons_more, "field 'consMore'", ConstraintLayout.class);
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.consAttach = Utils.findRequiredViewAsType(source, R.id.cons_attach, "field 'consAttach'", ConstraintLayout.class);
    target.imvArrow = Utils.findRequiredViewAsType(source, R.id.imv_arrow, "field 'imvArrow'", ImageView.class);
    // imvLayer, tvAppeal and tvTrack follow the same find, cast, store and listen steps as the
    // back button.
    view = Utils.findRequiredView(source, R.id.imv_layer, "field 'imvLayer' and method 'OnViewClicked'");
    target.imvLayer = Utils.castView(view, R.id.imv_layer, "field 'imvLayer'", ImageView.class);
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attach, "field 'rcvAttach'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'tvAppeal' and method 'OnViewClicked'");
    target.tvAppeal = Utils.castView(view, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track, "field 'tvTrack' and method 'OnViewClicked'");
    target.tvTrack = Utils.castView(view, R.id.tv_track, "field 'tvTrack'", TextView.class);
    view7f090735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    // Field names and layout IDs differ in places; for example tvLicenseNum reads
    // tv_license_number and tvStatus reads tv_filter_work. Renaming an ID in the layout therefore
    // means editing these lookups.
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNum'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_date_time, "field 'tvDriverTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_filter_work, "field 'tvStatus'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_point_name, "field 'tvStartName'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tv_end_point_name, "field 'tvEndName'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    // Every lookup in this constructor is required, so each of these IDs must exist in the
    // inflated layout or binding throws.
    target.tvLinePoints = Utils.findRequiredViewAsType(source, R.id.tv_line_point, "field 'tvLinePoints'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the guard above and throw.
    this.target = null;

    // Nulling the activity fields drops its references to the views; any later access to them in
    // the activity sees null.
    target.scrollView = null;
    target.toolbar = null;
    target.imvBack = null;
    target.mapView = null;
    target.rcvCert = null;
    target.consBase = null;
    target.consCert = null;
    target.consInfo = null;
    target.consMore = null;
    target.consAttach = null;
    target.imvArrow = null;
    target.imvLayer = null;
    target.rcvAttach = null;
    target.tvAppeal = null;
    target.tvTrack = null;
    target.tvAlarmName = null;
    target.tvLicenseNum = null;
    target.tvSpeed = null;
    target.tvAddress = null;
    target.tvDriverTime = null;
    target.tvStatus = null;
    target.tvLimit = null;
    target.tvStartName = null;
    target.tvStartAddress = null;
    target.tvEndName = null;
    target.tvEndAddress = null;
    target.tvLinePoints = null;

    // Each stored click target has its listener removed before the reference is dropped, which
    // also releases the listener's hold on the activity.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f090735.setOnClickListener(null);
    view7f090735 = null;
  }
}
