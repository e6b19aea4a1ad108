/*
 * Binds ScanAddressActivity's map view and address text by id, and routes clicks on both the back
 * image and the confirm button to the single onViewClicked, which tells them apart by view id.
 * Each button is kept in its own field so that unbind can detach its listener. unbind also nulls
 * the activity's fields and throws IllegalStateException if called twice. Clicks pass through
 * debouncing listeners, so a rapid double tap is handled once.
 */
package com.bradevik.biz_application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.bradevik.biz_application.R;

public class ScanAddressActivity_ViewBinding implements Unbinder {
  private ScanAddressActivity target;

  private View imvLeftBack;

  private View btnConfirm;

  public ScanAddressActivity_ViewBinding(ScanAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanAddressActivity_ViewBinding(final ScanAddressActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused for the second button; the field assignment above already holds
    // the first one's reference.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvAddress = null;

    // Detaching the listeners drops their references to the activity, which the anonymous
    // listeners capture.
    imvLeftBack.setOnClickListener(null);
    imvLeftBack = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
