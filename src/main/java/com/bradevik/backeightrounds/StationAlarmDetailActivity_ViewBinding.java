/*
 * Fills StationAlarmDetailActivity's view fields from a source view and sends two views' clicks to
 * its onViewClicked. The constructor does all the binding, and any missing id stops it with an
 * exception. The two clicked views are also kept here so that unbind can detach their listeners.
 * unbind then clears every field it set, and it can run only once per binding.
 */
package com.bradevik.backeightrounds;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.backeightrounds.pro.R;

/**
 * Binds eight views and the back and handle clicks of StationAlarmDetailActivity (written by hand
 * in ButterKnife's form: the first commit has no binding for it).
 */
public class StationAlarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings are already cleared.
   */
  private StationAlarmDetailActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View imvLeftBackView;

  private View tvAlarmHandleView;

  public StationAlarmDetailActivity_ViewBinding(StationAlarmDetailActivity target) {
    // Without an explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StationAlarmDetailActivity_ViewBinding(final StationAlarmDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a layout change fails here rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_video_pic, "field 'viewPager'", ViewPager.class);
    // This id comes from the com.fenbevia.mvsp R class, not this module's own R.
    target.tvIndex = Utils.findRequiredViewAsType(source, com.fenbevia.mvsp.R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvAlarmNameLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name_license_num, "field 'tvAlarmNameLicenseNum'", TextView.class);
    target.tvDateTimeSpeed = Utils.findRequiredViewAsType(source, R.id.tv_date_time_speed, "field 'tvDateTimeSpeed'", TextView.class);
    target.tvAlarmAddress = Utils.findRequiredViewAsType(source, R.id.tv_alarm_address, "field 'tvAlarmAddress'", TextView.class);
    target.tvAlarmDriverCompany = Utils.findRequiredViewAsType(source, R.id.tv_alarm_driver_company, "field 'tvAlarmDriverCompany'", TextView.class);
    target.tvSourceLength = Utils.findRequiredViewAsType(source, R.id.tv_source_length, "field 'tvSourceLength'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_alarm, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    // The debouncing listener ignores a click that follows another before its reset runs on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views go to the same method and pass along the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_handle, "method 'onViewClicked'");
    tvAlarmHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StationAlarmDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;
    target.tvAlarmNameLicenseNum = null;
    target.tvDateTimeSpeed = null;
    target.tvAlarmAddress = null;
    target.tvAlarmDriverCompany = null;
    target.tvSourceLength = null;
    target.mapView = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
    tvAlarmHandleView.setOnClickListener(null);
    tvAlarmHandleView = null;
  }
}
