/*
 * Connects PatrolFragment to its inflated layout in the same way ButterKnife's generated code
 * does. The constructor looks up 45 views by id. It stores 37 of them in the fragment's fields and
 * gives 21 a debounced click listener; 13 are in both groups. Every click arrives at the
 * fragment's single onViewClicked(View). unbind reverses all of this: it clears the 37 fields and
 * removes the 21 listeners, and it may run only once per binding.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

/**
 * Written by hand in the form ButterKnife generates: binds the annotated views of
 * PatrolFragment and its click handler.
 */
public class PatrolFragment_ViewBinding implements Unbinder {
  private PatrolFragment target;

  /**
   * Each of these 21 fields holds a view that received a click listener, whether or not the
   * fragment also keeps that view. This lets unbind remove each listener from exactly that view.
   * The eight click-only views are referenced nowhere else.
   */
  private View viewBtnAlarm;
  private View viewBtnOrbit;
  private View viewBtnRefresh;
  private View viewBtnLocation;
  private View viewTvSearch;
  private View viewImvNext;
  private View viewImvPrevious;
  private View viewImvPatrolPoint;
  private View viewImvPatrolSetting;
  private View viewBtnVideo;
  private View viewBtnControl;
  private View viewConsPath;
  private View viewImvLeftBack;
  private View viewImvNextNew;
  private View viewImvPreviousNew;
  private View viewBtnLicense;
  private View viewConsAlarm;
  private View viewConsCert;
  private View viewConsControl;
  private View viewConsVideo;
  private View viewConsDetail;

  /**
   * target is final because every anonymous listener captures it. The listeners call this
   * parameter directly, not this.target, so clearing this.target alone would not stop them.
   */
  public PatrolFragment_ViewBinding(final PatrolFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. Each result is copied into its view field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds the id and checks the type in one step. It throws
    // IllegalStateException with the quoted description if the view is absent or of another class,
    // so a layout that lacks any of these ids fails here rather than on first use.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.vPatrol_mapView, "field 'mapView'", TextureMapView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index_new, "field 'tvIndex'", TextView.class);
    // A view that is both a field and a click target takes two steps: findRequiredView fetches the
    // raw view, then castView checks it against the field's type. The description names both the
    // field and the method, so an error message points to whichever one failed.
    view = Utils.findRequiredView(source, R.id.imv_next_new, "field 'imvNextNew' and method 'onViewClicked'");
    target.imvNextNew = Utils.castView(view, R.id.imv_next_new, "field 'imvNextNew'", ImageView.class);
    viewImvNextNew = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap calls onViewClicked only once. The enable
    // flag is shared by all such listeners, so a tap on a second bound view within that window is
    // also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, passed on unchanged; it is how onViewClicked learns which
        // of the 21 views fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_previous_new, "field 'imvPreNew' and method 'onViewClicked'");
    target.imvPreNew = Utils.castView(view, R.id.imv_previous_new, "field 'imvPreNew'", ImageView.class);
    viewImvPreviousNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_license_number_new, "field 'tvPlateNo'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed_value, "field 'tvSpeed'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage_value, "field 'tvMileage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddress'", TextView.class);
    target.imvDotNew = Utils.findRequiredViewAsType(source, R.id.imv_dot_new, "field 'imvDotNew'", ImageView.class);
    // imv_next and imv_previous repeat the pair bound above for the _new ids. All four go to the
    // same onViewClicked, which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.imv_next, "field 'imvNext' and method 'onViewClicked'");
    target.imvNext = Utils.castView(view, R.id.imv_next, "field 'imvNext'", ImageView.class);
    viewImvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_previous, "field 'imvPre' and method 'onViewClicked'");
    target.imvPre = Utils.castView(view, R.id.imv_previous, "field 'imvPre'", ImageView.class);
    viewImvPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tv_mail_num, "field 'tvMailNum'", TextView.class);
    target.imvDot = Utils.findRequiredViewAsType(source, R.id.imv_dot, "field 'imvDot'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSpeedNum = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tvSpeedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_patrol_point, "field 'imvPatrolPoint' and method 'onViewClicked'");
    target.imvPatrolPoint = Utils.castView(view, R.id.imv_patrol_point, "field 'imvPatrolPoint'", ImageView.class);
    viewImvPatrolPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNum'", TextView.class);
    target.tvCurrentIndex = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'tvCurrentIndex'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.rcvPatrolVehicle = Utils.findRequiredViewAsType(source, R.id.rcv_patrol_vehicle, "field 'rcvPatrolVehicle'", RecyclerView.class);
    // The field is declared as Button, so btn_refresh and btn_location must be Button instances in
    // the layout or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbListState = Utils.findRequiredViewAsType(source, R.id.cb_list_state, "field 'cbListState'", CheckBox.class);
    target.consVehicleInfo = Utils.findRequiredViewAsType(source, R.id.cons_vehicle_info, "field 'consVehicleInfo'", ConstraintLayout.class);
    // cons_vehicle_info_new must be a CardView, while cons_vehicle_info above must be a
    // ConstraintLayout. castView checks the actual class, whatever the id says.
    target.cardVehicleInfoNew = Utils.findRequiredViewAsType(source, R.id.cons_vehicle_info_new, "field 'cardVehicleInfoNew'", CardView.class);
    // layoutVideo is checked only against View, so any widget with id btn_video passes. By
    // contrast, btn_control and btn_license are bound to LinearLayout fields and must really be
    // LinearLayouts.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'layoutVideo' and method 'onViewClicked'");
    target.layoutVideo = Utils.castView(view, R.id.btn_video, "field 'layoutVideo'", View.class);
    viewBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.consSearchBar = Utils.findRequiredViewAsType(source, R.id.cons_search_bar, "field 'consSearchBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_control, "field 'llControl' and method 'onViewClicked'");
    target.llControl = Utils.castView(view, R.id.btn_control, "field 'llControl'", LinearLayout.class);
    viewBtnControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cons_control, cons_cert and cons_video are both stored and clickable. cons_path, cons_alarm
    // and cons_detail further down are click-only.
    view = Utils.findRequiredView(source, R.id.cons_control, "field 'consControl' and method 'onViewClicked'");
    target.consControl = Utils.castView(view, R.id.cons_control, "field 'consControl'", ConstraintLayout.class);
    viewConsControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // consMap reads the id rl_map, and castView requires a ConstraintLayout there.
    target.consMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'consMap'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_license, "field 'llLicense' and method 'onViewClicked'");
    target.llLicense = Utils.castView(view, R.id.btn_license, "field 'llLicense'", LinearLayout.class);
    viewBtnLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_cert, "field 'consCert' and method 'onViewClicked'");
    target.consCert = Utils.castView(view, R.id.cons_cert, "field 'consCert'", ConstraintLayout.class);
    viewConsCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_video, "field 'consVideo' and method 'onViewClicked'");
    target.consVideo = Utils.castView(view, R.id.cons_video, "field 'consVideo'", ConstraintLayout.class);
    viewConsVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: the description lists only the method, no castView
    // step runs, and the view is kept only in its view field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'onViewClicked'");
    viewBtnAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orbit, "method 'onViewClicked'");
    viewBtnOrbit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_patrol_setting, "method 'onViewClicked'");
    viewImvPatrolSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_path, "method 'onViewClicked'");
    viewConsPath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    viewImvLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_alarm, "method 'onViewClicked'");
    viewConsAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_detail, "method 'onViewClicked'");
    viewConsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolFragment target = this.target;
    // A null target means the bindings were already cleared. A second call fails here, before it
    // would reach setOnClickListener on view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that a call that gets this far marks the binding as spent
    // even if a later step throws.
    this.target = null;

    // Nulling all 37 fields drops the fragment's references to its views while the fragment itself
    // lives on. Fragment code that reads these fields after unbind gets null.
    target.mapView = null;
    target.tvCompany = null;
    target.tvIndex = null;
    target.imvNextNew = null;
    target.imvPreNew = null;
    target.tvPlateNo = null;
    target.tvSpeed = null;
    target.tvMileage = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.imvDotNew = null;
    target.imvNext = null;
    target.imvPre = null;
    target.tvMailNum = null;
    target.imvDot = null;
    target.tvAddressName = null;
    target.tvCompanyName = null;
    target.tvSpeedNum = null;
    target.imvPatrolPoint = null;
    target.tvLicenseNum = null;
    target.tvCurrentIndex = null;
    target.tvDateTime = null;
    target.rcvPatrolVehicle = null;
    target.btnRefresh = null;
    target.btnLocation = null;
    target.cbListState = null;
    target.consVehicleInfo = null;
    target.cardVehicleInfoNew = null;
    target.layoutVideo = null;
    target.tvCountDown = null;
    target.consSearchBar = null;
    target.llControl = null;
    target.consControl = null;
    target.consMap = null;
    target.llLicense = null;
    target.consCert = null;
    target.consVideo = null;

    // Each listener holds the fragment through the captured target. Removing the listener from
    // each of the 21 views breaks that link and stops later clicks from reaching onViewClicked;
    // each view field is then nulled.
    viewBtnAlarm.setOnClickListener(null);
    viewBtnAlarm = null;
    viewBtnOrbit.setOnClickListener(null);
    viewBtnOrbit = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImvNext.setOnClickListener(null);
    viewImvNext = null;
    viewImvPrevious.setOnClickListener(null);
    viewImvPrevious = null;
    viewImvPatrolPoint.setOnClickListener(null);
    viewImvPatrolPoint = null;
    viewImvPatrolSetting.setOnClickListener(null);
    viewImvPatrolSetting = null;
    viewBtnVideo.setOnClickListener(null);
    viewBtnVideo = null;
    viewBtnControl.setOnClickListener(null);
    viewBtnControl = null;
    viewConsPath.setOnClickListener(null);
    viewConsPath = null;
    viewImvLeftBack.setOnClickListener(null);
    viewImvLeftBack = null;
    viewImvNextNew.setOnClickListener(null);
    viewImvNextNew = null;
    viewImvPreviousNew.setOnClickListener(null);
    viewImvPreviousNew = null;
    viewBtnLicense.setOnClickListener(null);
    viewBtnLicense = null;
    viewConsAlarm.setOnClickListener(null);
    viewConsAlarm = null;
    viewConsCert.setOnClickListener(null);
    viewConsCert = null;
    viewConsControl.setOnClickListener(null);
    viewConsControl = null;
    viewConsVideo.setOnClickListener(null);
    viewConsVideo = null;
    viewConsDetail.setOnClickListener(null);
    viewConsDetail = null;
  }
}
