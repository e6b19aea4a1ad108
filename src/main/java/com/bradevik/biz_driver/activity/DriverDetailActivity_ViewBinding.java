/*
 * Connects DriverDetailActivity's fields to views looked up under a root view and sends clicks on
 * five of them to its onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. Each clickable view is also kept in a field of its own so that unbind can
 * detach its listener. unbind nulls every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.bradevik.biz_driver.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_driver.R;

public class DriverDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value there marks the bindings as already released.
   */
  private DriverDetailActivity target;

  /**
   * These hold the clickable views only so unbind can clear their listeners: view2131427834 is
   * tv_submit, view2131427511 is imv_driver, view2131427388 is btn_download_vehicle,
   * view2131427390 is btn_refuse and view2131427384 is btn_agree.
   */
  private View view2131427834;
  private View view2131427511;
  private View view2131427388;
  private View view2131427390;
  private View view2131427384;

  public DriverDetailActivity_ViewBinding(DriverDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverDetailActivity_ViewBinding(final DriverDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the error raised when the view is absent or has
    // another type.
    target.rcvAttach = Utils.findRequiredViewAsType(source, R.id.rcv_attachment, "field 'rcvAttach'", RecyclerView.class);
    // A view bound to both a field and the click method is looked up untyped, cast for the field,
    // stored for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131427834 = view;
    // Clicks go through DebouncingOnClickListener, which filters rapid repeat clicks before
    // forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tv_identity_num_value, "field 'tvIdentityNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name_value, "field 'tvDriverName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhone'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_count, "field 'tvVehicleCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvEditFace = Utils.findRequiredViewAsType(source, R.id.tv_edit_face_lib, "field 'tvEditFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_driver, "field 'imvDriver' and method 'onViewClicked'");
    target.imvDriver = Utils.castView(view, R.id.imv_driver, "field 'imvDriver'", ImageView.class);
    view2131427511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_vehicle, "field 'btnDownLoad' and method 'onViewClicked'");
    target.btnDownLoad = Utils.castView(view, R.id.btn_download_vehicle, "field 'btnDownLoad'", Button.class);
    view2131427388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view2131427390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131427384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // consAudit is bound for visibility changes only and gets no click listener.
    target.consAudit = Utils.findRequiredViewAsType(source, R.id.cons_audit, "field 'consAudit'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally before the field is nulled, so a second call hits the null
    // check and throws instead of touching released views.
    DriverDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAttach = null;
    target.tvSubmit = null;
    target.tvIdentityNo = null;
    target.tvCompany = null;
    target.tvDriverName = null;
    target.tvPhone = null;
    target.tvPhotoCount = null;
    target.tvVehicleCount = null;
    target.tvStatus = null;
    target.tvEditFace = null;
    target.imvDriver = null;
    target.btnDownLoad = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.consAudit = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131427834.setOnClickListener(null);
    view2131427834 = null;
    view2131427511.setOnClickListener(null);
    view2131427511 = null;
    view2131427388.setOnClickListener(null);
    view2131427388 = null;
    view2131427390.setOnClickListener(null);
    view2131427390 = null;
    view2131427384.setOnClickListener(null);
    view2131427384 = null;
  }
}
