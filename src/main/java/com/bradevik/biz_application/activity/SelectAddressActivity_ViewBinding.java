/*
 * Connects SelectAddressActivity to its layout. It looks up the map view and two labels into the
 * activity's fields and routes clicks on the address label, back icon and confirm button to
 * onViewClicked. The view7f0b fields keep those clicked views so unbind can detach their listeners
 * and clear every reference. A second call to unbind throws.
 */
package com.bradevik.biz_application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.biz_application.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view7f0b01e6;

  private View view7f0b00c4;

  private View view7f0b003c;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout instead of leaving the
    // field null.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0b01e6 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    view7f0b00c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f0b003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvInfo = null;
    target.tvAddress = null;

    view7f0b01e6.setOnClickListener(null);
    view7f0b01e6 = null;
    view7f0b00c4.setOnClickListener(null);
    view7f0b00c4 = null;
    view7f0b003c.setOnClickListener(null);
    view7f0b003c = null;
  }
}
