/*
 * Connects a SelectAddressActivity to its layout. The constructor finds the map view, the info
 * text and the address text, and stores them in the activity's fields. It also attaches debounced
 * click handlers to the address text, the back image and the confirm button, and all three call
 * the activity's single onViewClicked method. The three clicked views are kept here as well, so
 * unbind can detach their listeners. Binding has to happen after the content view is set, because
 * lookups start at the given root, and unbind works only once.
 */
package com.bradevik.biz_station_patrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.biz_station_patrol.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View tvAddressView;
  private View imvLeftBackView;
  private View btnConfirmView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // With no explicit root, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Kept so unbind can still reach this view to clear its listener after the activity field has
    // been nulled.
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvInfo = null;
    target.tvAddress = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
