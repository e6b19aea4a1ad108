/*
 * Binds FacilityDetailMapActivity's pager, index label, map view and five other text views from a
 * view tree. It also routes both the back and share buttons to the activity's single
 * onViewClicked(View). The one-argument constructor uses the window decor view as the root. Every
 * lookup is required, so a missing id or a wrong view type fails at bind time rather than on first
 * use. unbind clears the fields, detaches both click listeners and can be called only once.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.backeightrounds.pro.R;

public class FacilityDetailMapActivity_ViewBinding implements Unbinder {
  private FacilityDetailMapActivity target;

  private View imvLeftBackView;

  private View imvShareView;

  public FacilityDetailMapActivity_ViewBinding(FacilityDetailMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacilityDetailMapActivity_ViewBinding(final FacilityDetailMapActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_video_pic, "field 'viewPager'", ViewPager.class);
    // tv_index comes from another package's R class, yet it must still be present in the tree
    // being searched.
    target.tvIndex = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_alarm, "field 'mapView'", TextureMapView.class);
    target.tvAlarmNameLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name_license_num, "field 'tvAlarmNameLicenseNum'", TextView.class);
    target.tvDateTimeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_date_time_speed, "field 'tvDateTimeSpeed'", TextView.class);
    target.tvAlarmAddress = Utils.findRequiredViewAsType(source, R.id.tv_alarm_address, "field 'tvAlarmAddress'", TextView.class);
    target.tvAlarmDriverCompany = Utils.findRequiredViewAsType(source, R.id.tv_alarm_driver_company, "field 'tvAlarmDriverCompany'", TextView.class);
    target.tvSourceLength = Utils.findRequiredViewAsType(source, R.id.tv_source_length, "field 'tvSourceLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can branch on its id; the share
        // listener below does the same.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_share, "method 'onViewClicked'");
    imvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FacilityDetailMapActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;
    target.mapView = null;
    target.tvAlarmNameLicenseNum = null;
    target.tvDateTimeSpeed = null;
    target.tvAlarmAddress = null;
    target.tvAlarmDriverCompany = null;
    target.tvSourceLength = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the captured target.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
    imvShareView.setOnClickListener(null);
    imvShareView = null;
  }
}
