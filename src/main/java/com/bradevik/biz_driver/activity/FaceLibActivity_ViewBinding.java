/*
 * Connects FaceLibActivity to its layout. It looks up the grid, the submit text, eight header
 * views and the register button in the given view tree, assigns them to the activity's fields, and
 * routes register clicks to onViewClicked through a debouncing listener. unbind can run only once;
 * it clears all ten fields and the button's listener.
 */
package com.bradevik.biz_driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.biz_driver.R;

public class FaceLibActivity_ViewBinding implements Unbinder {
  private FaceLibActivity target;

  private View view7f0b003f;

  public FaceLibActivity_ViewBinding(FaceLibActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FaceLibActivity_ViewBinding(final FaceLibActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view is of another type.
    target.rcvFace = Utils.findRequiredViewAsType(source, R.id.rcv_face, "field 'rcvFace'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tv_identity_num_value, "field 'tvIdentityNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name_value, "field 'tvDriverName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhone'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_count, "field 'tvVehicleCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imvDriver = Utils.findRequiredViewAsType(source, R.id.imv_driver, "field 'imvDriver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener from the button.
    view7f0b003f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceLibActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFace = null;
    target.tvSubmit = null;
    target.tvIdentityNo = null;
    target.tvCompany = null;
    target.tvDriverName = null;
    target.tvPhone = null;
    target.tvPhotoCount = null;
    target.tvVehicleCount = null;
    target.tvStatus = null;
    target.imvDriver = null;

    view7f0b003f.setOnClickListener(null);
    view7f0b003f = null;
  }
}
