/*
 * Wires a VehicleManageDetailActivity to its layout. The constructor looks up each view the
 * activity needs by resource id and assigns it to a field on the activity. It also attaches click
 * listeners to the two back images and the two action buttons, and all four call the activity's
 * single OnViewClicked handler. The binding keeps the activity and the four clickable views so
 * that unbind can later null every field and detach each listener. Construction needs the
 * activity's layout already in place, and unbind may run only once.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradevik.csl.backeightrounds.R;

public class VehicleManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; that null is what makes a second unbind call fail.
   */
  private VehicleManageDetailActivity target;

  /**
   * The four clickable views are kept here as well as on the activity, so unbind can still remove
   * their listeners after the activity's own fields have been nulled.
   */
  private View imvBackView;
  private View imvBack02View;
  private View btnActionView;
  private View btnTransferView;

  /**
   * Searches the whole window decor, so the activity's content view must already be set; otherwise
   * the first required lookup finds nothing and throws.
   */
  public VehicleManageDetailActivity_ViewBinding(VehicleManageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or the view has another type, and
   * the quoted description names the field in that error. The lookups run in order, so a failure
   * leaves earlier fields assigned and later ones untouched.
   */
  public VehicleManageDetailActivity_ViewBinding(final VehicleManageDetailActivity target,
      View source) {
    this.target = target;

    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vpPhoto'", ViewPager.class);
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_licenseNum, "field 'tvLicenseNum'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPrecinct = Utils.findRequiredViewAsType(source, R.id.tv_precinct_value, "field 'tvPrecinct'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type_value, "field 'tvVehicleType'", TextView.class);
    target.tvYearInspectDate = Utils.findRequiredViewAsType(source, R.id.tv_annual_inspection_date_value, "field 'tvYearInspectDate'", TextView.class);
    target.tvNewOld = Utils.findRequiredViewAsType(source, R.id.tv_old_new_value, "field 'tvNewOld'", TextView.class);
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tv_equip_name_value, "field 'tvEquipName'", TextView.class);
    target.tvSim = Utils.findRequiredViewAsType(source, R.id.tv_sim_num_value, "field 'tvSim'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver_name_value, "field 'tvDriver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhone'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand_value, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model_value, "field 'tvModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color_value, "field 'tvColor'", TextView.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame_num_value, "field 'tvFrame'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark_value, "field 'tvRemark'", TextView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_stop_service_status_value, "field 'tvServiceStatus'", TextView.class);
    target.tvNoPhoto = Utils.findRequiredViewAsType(source, R.id.tv_no_photo, "field 'tvNoPhoto'", TextView.class);

    // Clickable views are first found as a plain View so one reference can take the listener and
    // be stored for unbind; it is then cast for the typed activity field.
    View imvBack = Utils.findRequiredView(source, R.id.imv_left_back, "field 'imvBack' and method 'OnViewClicked'");
    target.imvBack = Utils.castView(imvBack, R.id.imv_left_back, "field 'imvBack'", ImageView.class);
    imvBackView = imvBack;
    // The debouncing listener ignores further clicks until a re-enable step posted after the
    // previous click has run on the main thread, so a rapid double tap does not normally fire
    // OnViewClicked twice.
    imvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is the only way the shared OnViewClicked
        // handler can tell the four sources apart.
        target.OnViewClicked(p0);
      }
    });

    View imvBack02 = Utils.findRequiredView(source, R.id.imv_left_back02, "field 'imvBack02' and method 'OnViewClicked'");
    target.imvBack02 = Utils.castView(imvBack02, R.id.imv_left_back02, "field 'imvBack02'", ImageView.class);
    imvBack02View = imvBack02;
    imvBack02.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_vehicle_detail, "field 'toolBar'", Toolbar.class);
    target.tip_actiontype = Utils.findRequiredViewAsType(source, R.id.tip_actiontype, "field 'tip_actiontype'", TextView.class);
    target.tip_transfer = Utils.findRequiredViewAsType(source, R.id.tip_transfer, "field 'tip_transfer'", TextView.class);

    // Same pattern as the back images: one stored View reference for listener removal and one
    // typed Button field for the activity.
    View btnAction = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'OnViewClicked'");
    target.btnAction = Utils.castView(btnAction, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = btnAction;
    btnAction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    View btnTransfer = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'OnViewClicked'");
    target.btnTransfer = Utils.castView(btnTransfer, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    btnTransferView = btnTransfer;
    btnTransfer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    // The remaining lookups are plain field bindings with no listeners, so unbind only has to null
    // them.
    target.txtAcitonValue = Utils.findRequiredViewAsType(source, R.id.txt_aciton_value, "field 'txtAcitonValue'", TextView.class);
    target.txtAcitonCheckValue = Utils.findRequiredViewAsType(source, R.id.txt_aciton_check_value, "field 'txtAcitonCheckValue'", TextView.class);
    target.txtAcitonChecktipValue = Utils.findRequiredViewAsType(source, R.id.txt_aciton_checktip_value, "field 'txtAcitonChecktipValue'", TextView.class);
    target.txtAcitonChecktipName = Utils.findRequiredViewAsType(source, R.id.tv_aciton_checktip_name, "field 'txtAcitonChecktipName'", TextView.class);
    target.txtTransferApplayValue = Utils.findRequiredViewAsType(source, R.id.txt_transfer_applay_value, "field 'txtTransferApplayValue'", TextView.class);
    target.txtTransferCheckValue = Utils.findRequiredViewAsType(source, R.id.txt_transfer_check_value, "field 'txtTransferCheckValue'", TextView.class);
    target.txtTransferChecktipName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_checktip_name, "field 'txtTransferChecktipName'", TextView.class);
    target.txtTransferChecktipValue = Utils.findRequiredViewAsType(source, R.id.txt_transfer_checktip_value, "field 'txtTransferChecktipValue'", TextView.class);
    target.layoutTransfer = Utils.findRequiredViewAsType(source, R.id.layout_transfer, "field 'layoutTransfer'", LinearLayout.class);
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
    target.consApply = Utils.findRequiredViewAsType(source, R.id.cons_apply, "field 'consApply'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references so the views are not kept reachable through this
   * object after the activity is done with them.
   */
  @Override
  public void unbind() {
    VehicleManageDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is nulled here, 36 in all; a field added to the constructor
    // needs a matching line here.
    target.vpPhoto = null;
    target.tvLicenseNum = null;
    target.tvCompany = null;
    target.tvPrecinct = null;
    target.tvVehicleType = null;
    target.tvYearInspectDate = null;
    target.tvNewOld = null;
    target.tvEquipName = null;
    target.tvSim = null;
    target.tvDriver = null;
    target.tvPhone = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.tvColor = null;
    target.tvFrame = null;
    target.tvRemark = null;
    target.tvServiceStatus = null;
    target.tvNoPhoto = null;
    target.imvBack = null;
    target.imvBack02 = null;
    target.toolBar = null;
    target.tip_actiontype = null;
    target.tip_transfer = null;
    target.btnAction = null;
    target.btnTransfer = null;
    target.txtAcitonValue = null;
    target.txtAcitonCheckValue = null;
    target.txtAcitonChecktipValue = null;
    target.txtAcitonChecktipName = null;
    target.txtTransferApplayValue = null;
    target.txtTransferCheckValue = null;
    target.txtTransferChecktipName = null;
    target.txtTransferChecktipValue = null;
    target.layoutTransfer = null;
    target.layoutAction = null;
    target.consApply = null;

    // Removing the listeners drops the anonymous listeners, each of which captures the activity.
    // These four stored views cannot be null here, because a constructor that returned normally
    // assigned all of them.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvBack02View.setOnClickListener(null);
    imvBack02View = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
  }
}
