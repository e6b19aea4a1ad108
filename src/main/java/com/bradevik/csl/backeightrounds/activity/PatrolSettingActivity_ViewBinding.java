/*
 * Wires the patrol settings screen to its layout. The constructor looks up each required view
 * under a root, stores it in the activity's fields, and attaches debounced click listeners that
 * all forward to the activity's single onViewClicked handler. unbind reverses this by nulling the
 * fields and removing the listeners, and it may be called only once per binding.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class PatrolSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PatrolSettingActivity target;

  /**
   * The three clickable views are kept here rather than in the activity, so that unbind can detach
   * their listeners from the same views.
   */
  private View imvLeftBackView;
  private View tvRightView;
  private View consVehicleTypeView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the layout must already be set on the window.
   */
  public PatrolSettingActivity_ViewBinding(PatrolSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolSettingActivity_ViewBinding(final PatrolSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes binding fail at once
    // instead of leaving a null field, and the quoted text names the field in that error.
    target.swAutoRefresh = Utils.findRequiredViewAsType(source, R.id.sw_auto_refresh, "field 'swAutoRefresh'", Switch.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_refresh_frequency, "field 'tvInterval'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.consFrequency = Utils.findRequiredViewAsType(source, R.id.cons_refresh_frequency, "field 'consFrequency'", ConstraintLayout.class);
    target.sbInterval = Utils.findRequiredViewAsType(source, R.id.sb_refresh_interval, "field 'sbInterval'", SeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_distance, "field 'sbDistance'", SeekBar.class);
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_vehicle_status, "field 'rgStatus'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbMoving = Utils.findRequiredViewAsType(source, R.id.rb_moving, "field 'rbMoving'", RadioButton.class);
    target.rbStop = Utils.findRequiredViewAsType(source, R.id.rb_stop, "field 'rbStop'", RadioButton.class);
    target.rbOffline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'rbOffline'", RadioButton.class);
    target.rbAbnormal = Utils.findRequiredViewAsType(source, R.id.rb_abnormal, "field 'rbAbnormal'", RadioButton.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    target.tvTypeNames = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type_names, "field 'tvTypeNames'", TextView.class);
    // The back arrow, the right-hand title text and the vehicle-type row share one handler, and
    // onViewClicked tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.imv_left_back, "method 'onViewClicked'");
    imvLeftBackView = view;
    // The debouncing listener keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_vehicle_type, "method 'onViewClicked'");
    consVehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolSettingActivity target = this.target;
    // Because target is cleared before anything else, any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swAutoRefresh = null;
    target.tvInterval = null;
    target.tvDistance = null;
    target.consFrequency = null;
    target.sbInterval = null;
    target.sbDistance = null;
    target.rgStatus = null;
    target.rbAll = null;
    target.rbMoving = null;
    target.rbStop = null;
    target.rbOffline = null;
    target.rbAbnormal = null;
    target.tvVehicleType = null;
    target.tvTypeNames = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    imvLeftBackView.setOnClickListener(null);
    imvLeftBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    consVehicleTypeView.setOnClickListener(null);
    consVehicleTypeView = null;
  }
}
