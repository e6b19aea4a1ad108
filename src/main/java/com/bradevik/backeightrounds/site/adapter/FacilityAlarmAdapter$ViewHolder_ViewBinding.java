/*
 * Wires the row views of FacilityAlarmAdapter.ViewHolder in the ButterKnife style. The constructor
 * finds five TextViews in the row view and stores them in the holder's fields. unbind later sets
 * those fields, and the kept target, back to null.
 */
package com.bradevik.backeightrounds.site.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradevik.backeightrounds.pro.R;

public class FacilityAlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FacilityAlarmAdapter.ViewHolder target;

  public FacilityAlarmAdapter$ViewHolder_ViewBinding(FacilityAlarmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted field name goes into
    // that error message.
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, com.bradevik.biz_driver.R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.bradevik.biz_patrol_report.R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    FacilityAlarmAdapter.ViewHolder target = this.target;
    // Clearing target first means a second call to unbind throws IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlarmType = null;
    target.tvLicenseNumber = null;
    target.tvAlarmTime = null;
    target.tvCompany = null;
    target.tvAddress = null;
  }
}
