/*
 * Binds PatrolMapActivity's widgets to its fields and routes taps on its clickable views to one
 * handler, using ButterKnife's Utils lookups. The constructor looks up each view by resource id in
 * a root view, casts it to the field's type and stores it on the activity. Every clickable view
 * gets a debouncing listener that calls target.onViewClicked, so that method must tell taps apart
 * by the passed view. The binding also keeps its own reference to each clickable view, which
 * unbind() uses to detach the listeners and clear the activity's fields.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentScrollView;
import com.bradevik.biz_station_patrol.R;

/**
 * Holds the activity and the clickable views between binding and unbinding; one instance serves
 * one bind, since unbind() refuses a second call.
 */
public class PatrolMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to spot a repeated call.
   */
  private PatrolMapActivity target;

  /**
   * Each of these fields points to a view that received a click listener, so unbind() can remove
   * it. The last seven have no matching activity field and are reachable only through this
   * binding.
   */
  private View consCertInfoView;
  private View consAlarmInfoView;
  private View tvStopWorkView;
  private View tvControlView;
  private View tvVideoView;
  private View imvVideoView;
  private View tvOrbitView;
  private View imvOrbitView;
  private View tvSiteDetailView;
  private View tvAllCertView;
  private View rbtConstructView;
  private View rbtEarthView;
  private View rbtVehicleView;
  private View imvContactView;
  private View tvContactView;
  private View imvLeftBackView;
  private View imbLocationView;
  private View imbRefreshView;
  private View imbFilterView;
  private View tvReportView;
  private View tvCertainView;
  private View tvResetView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's inflated window. Call this only after the content view is set, or the lookups find
   * nothing and throw.
   */
  public PatrolMapActivity_ViewBinding(PatrolMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the steps in source order. If any required view is missing or has the wrong type, the
   * library throws and the constructor exits early. Fields and listeners set before that point
   * stay on the activity, and no binding object is returned to unbind them.
   */
  public PatrolMapActivity_ViewBinding(final PatrolMapActivity target, View source) {
    this.target = target;

    // Finds the view by id and casts it in one step. The quoted text only feeds the exception
    // message thrown when the id is absent or the type does not match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // The description names both the field and the handler so that a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.cons_cert_info, "field 'consCetInfo' and method 'onViewClicked'");
    // Casts the view found above instead of searching again, so the field and the listener always
    // refer to the same view instance.
    target.consCetInfo = Utils.castView(view, R.id.cons_cert_info, "field 'consCetInfo'", ConstraintLayout.class);
    // Saved before the listener is attached, so unbind() can later detach that exact listener.
    consCertInfoView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // pending, and that state is shared across all such listeners. Two fast taps, even on
    // different buttons here, produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view uses this one handler with the tapped view as its argument. Adding
        // a new clickable id means handling it in onViewClicked, or its taps do nothing there.
        target.onViewClicked(v);
      }
    });
    target.consInfoTop = Utils.findRequiredViewAsType(source, R.id.cons_info_top, "field 'consInfoTop'", ConstraintLayout.class);
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    target.imvInstruct = Utils.findRequiredViewAsType(source, R.id.imv_instruct, "field 'imvInstruct'", ImageView.class);
    // Plain field bindings like this one get no listener and no entry among the saved views.
    // unbind() only nulls their activity field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_distance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.sbInterval = Utils.findRequiredViewAsType(source, R.id.sb_interval, "field 'sbInterval'", AppCompatSeekBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistance'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval_value, "field 'tvInterval'", TextView.class);
    target.swtAuto = Utils.findRequiredViewAsType(source, R.id.swt_auto_refresh, "field 'swtAuto'", Switch.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollLayout'", ScrollLayout.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scroll_layout, "field 'contentScrollView'", ContentScrollView.class);
    target.rcvIndicator = Utils.findRequiredViewAsType(source, R.id.rcv_indicator, "field 'rcvIndicator'", RecyclerView.class);
    target.consContent = Utils.findRequiredViewAsType(source, R.id.cons_content, "field 'consContent'", ConstraintLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    target.tvVehicleHasCert = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_has_cert, "field 'tvVehicleHasCert'", TextView.class);
    target.tvVehicleComp = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_company, "field 'tvVehicleComp'", TextView.class);
    target.tvEarthType = Utils.findRequiredViewAsType(source, R.id.tv_earth_type, "field 'tvEarthType'", TextView.class);
    // Same pattern as the first clickable container: the field name consAlarm differs from the id
    // cons_alarm_info, and the saved view consAlarmInfoView follows the id.
    view = Utils.findRequiredView(source, R.id.cons_alarm_info, "field 'consAlarm' and method 'onViewClicked'");
    target.consAlarm = Utils.castView(view, R.id.cons_alarm_info, "field 'consAlarm'", ConstraintLayout.class);
    consAlarmInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imvAlarm = Utils.findRequiredViewAsType(source, R.id.imv_alarm, "field 'imvAlarm'", ImageView.class);
    target.consAlarmCert = Utils.findRequiredViewAsType(source, R.id.cons_alarm_cert, "field 'consAlarmCert'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stop_work, "field 'tvStopWork' and method 'onViewClicked'");
    target.tvStopWork = Utils.castView(view, R.id.tv_stop_work, "field 'tvStopWork'", TextView.class);
    tvStopWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onViewClicked'");
    target.tvControl = Utils.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
    tvControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_video, "field 'imvVideo' and method 'onViewClicked'");
    target.imvVideo = Utils.castView(view, R.id.imv_video, "field 'imvVideo'", ImageView.class);
    imvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orbit, "field 'tvOrbit' and method 'onViewClicked'");
    target.tvOrbit = Utils.castView(view, R.id.tv_orbit, "field 'tvOrbit'", TextView.class);
    tvOrbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_orbit, "field 'imvOrbit' and method 'onViewClicked'");
    target.imvOrbit = Utils.castView(view, R.id.imv_orbit, "field 'imvOrbit'", ImageView.class);
    imvOrbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tv_site_detail is stored in the activity field tvDetail, but the saved view is
    // tvSiteDetailView. When renaming, match the activity by field name and this class by id.
    view = Utils.findRequiredView(source, R.id.tv_site_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_site_detail, "field 'tvDetail'", TextView.class);
    tvSiteDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_cert, "field 'tvAllCert' and method 'onViewClicked'");
    target.tvAllCert = Utils.castView(view, R.id.tv_all_cert, "field 'tvAllCert'", TextView.class);
    tvAllCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as Button, so the layout view at rbt_construct must be a Button or a subclass of it,
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.rbt_construct, "field 'rbtConstruct' and method 'onViewClicked'");
    target.rbtConstruct = Utils.castView(view, R.id.rbt_construct, "field 'rbtConstruct'", Button.class);
    rbtConstructView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_earth, "field 'rbtEarth' and method 'onViewClicked'");
    target.rbtEarth = Utils.castView(view, R.id.rbt_earth, "field 'rbtEarth'", Button.class);
    rbtEarthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_vehicle, "field 'rbtVehicle' and method 'onViewClicked'");
    target.rbtVehicle = Utils.castView(view, R.id.rbt_vehicle, "field 'rbtVehicle'", Button.class);
    rbtVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_contact, "field 'imvContact' and method 'onViewClicked'");
    target.imvContact = Utils.castView(view, R.id.imv_contact, "field 'imvContact'", ImageView.class);
    imvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three plain bindings come after the clickable views. Their position in this
    // sequence only matters for which error surfaces first when several ids are missing.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.consIndicator = Utils.findRequiredViewAsType(source, R.id.cons_indicator, "field 'consIndicator'", ConstraintLayout.class);
    target.consBottom = Utils.findRequiredViewAsType(source, R.id.cons_info_bottom, "field 'consBottom'", ConstraintLayout.class);
    // From here on, views get only a listener and no activity field, so the description mentions
    // just the method. Their saved references are the only handle unbind() has on them.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_location, "method 'onViewClicked'");
    imbLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_refresh, "method 'onViewClicked'");
    imbRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_filter, "method 'onViewClicked'");
    imbFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certain, "method 'onViewClicked'");
    tvCertainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding in the sequence. When the constructor returns normally, every saved view field
    // is non-null, which unbind() relies on by calling them without checks.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Detaches this binding from the activity. Call it once, typically when the activity's views go
   * away; the listeners reach the activity through captured references until they are removed
   * here.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so it can be cleared at once while the rest of the method
    // still uses the activity.
    PatrolMapActivity target = this.target;
    // A second call finds null here and throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the check above, even if
    // something below fails.
    this.target = null;

    // Nulls each activity field set in the constructor, so code that reads these fields after
    // unbinding sees null instead of a stale view.
    target.tvTitle = null;
    target.mapView = null;
    target.consCetInfo = null;
    target.consInfoTop = null;
    target.tvAlarmName = null;
    target.imvInstruct = null;
    target.drawerLayout = null;
    target.sbDistance = null;
    target.sbInterval = null;
    target.tvDistance = null;
    target.tvInterval = null;
    target.swtAuto = null;
    target.vpFragment = null;
    target.scrollLayout = null;
    target.contentScrollView = null;
    target.rcvIndicator = null;
    target.consContent = null;
    target.tvCount = null;
    target.tvWorkStatus = null;
    target.tvProjectType = null;
    target.tvVehicleHasCert = null;
    target.tvVehicleComp = null;
    target.tvEarthType = null;
    target.consAlarm = null;
    target.imvAlarm = null;
    target.consAlarmCert = null;
    target.tvStopWork = null;
    target.tvControl = null;
    target.tvVideo = null;
    target.imvVideo = null;
    target.tvOrbit = null;
    target.imvOrbit = null;
    target.tvDetail = null;
    target.tvAllCert = null;
    target.rbtConstruct = null;
    target.rbtEarth = null;
    target.rbtVehicle = null;
    target.imvContact = null;
    target.tvContact = null;
    target.tvCountDown = null;
    target.consIndicator = null;
    target.consBottom = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured the final target. Then the saved reference is dropped.
    consCertInfoView.setOnClickListener(null);
    consCertInfoView = null;
    consAlarmInfoView.setOnClickListener(null);
    consAlarmInfoView = null;
    tvStopWorkView.setOnClickListener(null);
    tvStopWorkView = null;
    tvControlView.setOnClickListener(null);
    tvControlView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    imvVideoView.setOnClickListener(null);
    imvVideoView = null;
    tvOrbitView.setOnClickListener(null);
    tvOrbitView = null;
    imvOrbitView.setOnClickListener(null);
    imvOrbitView = null;
    tvSiteDetailView.setOnClickListener(null);
    tvSiteDetailView = null;
    tvAllCertView.setOnClickListener(null);
    tvAllCertView = null;
    rbtConstructView.setOnClickListener(null);
    rbtConstructView = null;
    rbtEarthView.setOnClickListener(null);
    rbtEarthView = null;
    rbtVehicleView.setOnClickListener(null);
    rbtVehicleView = null;
    imvContactView.setOnClickListener(null);
    imvContactView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    // These last seven views have no activity field. Clearing their listener and saved reference
    // here is the only cleanup they get.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
    imbLocationView.setOnClickListener(null);
    imbLocationView = null;
    imbRefreshView.setOnClickListener(null);
    imbRefreshView = null;
    imbFilterView.setOnClickListener(null);
    imbFilterView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvCertainView.setOnClickListener(null);
    tvCertainView = null;
    // Final listener removal; after this the binding holds no views and no activity.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
