package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.csl.backeightrounds.R;

/**
 * Binds AlarmDetailActivity's fields to views under a given root: a pager, several text views, a
 * map view, a progress bar and constraint layouts. Clicks on back, share, appeal and navigate all
 * go to the one onViewClicked handler. Each clickable view is also kept in its own field so unbind
 * can detach its listener. unbind nulls every bound field and can run only once per instance.
 */
public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  /**
   * Each of these four fields holds a clickable view only so its listener can be removed in
   * unbind.
   */
  private View view7f090256;

  private View view7f090287;

  private View view7f0900d1;

  private View view7f0900d2;

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    // Uses the decor view as the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmDetailActivity_ViewBinding(final AlarmDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that take no clicks are looked up and cast in a single step. A missing id or a wrong
    // view type makes the binding fail with the quoted field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_video_pic, "field 'viewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvAlarmLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name_license_num, "field 'tvAlarmLicenseNum'", TextView.class);
    target.tvDateTimeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_date_time_speed, "field 'tvDateTimeSpeed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_alarm_address, "field 'tvAddress'", TextView.class);
    target.tvDriverCom = Utils.findRequiredViewAsType(source, R.id.tv_alarm_driver_company, "field 'tvDriverCom'", TextView.class);
    target.tvSourceLength = Utils.findRequiredViewAsType(source, R.id.tv_source_length, "field 'tvSourceLength'", TextView.class);
    // Clickable views are found first and then cast, so the same View serves as the field value,
    // the listener holder and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_left_back, "field 'imvBack'", ImageView.class);
    view7f090256 = view;
    // Every clickable view gets its own debounced listener, and each listener passes the tapped
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_share, "field 'imvShare' and method 'onViewClicked'");
    target.imvShare = Utils.castView(view, R.id.imv_share, "field 'imvShare'", ImageView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map view is only bound here. No map lifecycle calls happen in this class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_alarm, "field 'mapView'", TextureMapView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.consAlarmInfo = Utils.findRequiredViewAsType(source, R.id.cons_alarm_info, "field 'consAlarmInfo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cons_btn_appeal, "field 'consBtnAppeal' and method 'onViewClicked'");
    target.consBtnAppeal = Utils.castView(view, R.id.cons_btn_appeal, "field 'consBtnAppeal'", ConstraintLayout.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_btn_navigate, "field 'consBtnNav' and method 'onViewClicked'");
    target.consBtnNav = Utils.castView(view, R.id.cons_btn_navigate, "field 'consBtnNav'", ConstraintLayout.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // target doubles as the bound flag: a null value means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;
    target.tvAlarmLicenseNum = null;
    target.tvDateTimeSpeed = null;
    target.tvAddress = null;
    target.tvDriverCom = null;
    target.tvSourceLength = null;
    target.imvBack = null;
    target.imvShare = null;
    target.mapView = null;
    target.pbLoading = null;
    target.consAlarmInfo = null;
    target.consBtnAppeal = null;
    target.consBtnNav = null;
    target.tvAppeal = null;

    // The fields holding the clickable views are still set at this point, so each listener can be
    // detached before its reference is dropped.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
