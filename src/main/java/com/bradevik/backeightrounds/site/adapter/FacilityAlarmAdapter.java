/*
 * Shows a list of FacilityAlarmBean alarms in a BaseQuickAdapter. Alarm type, plate and time come
 * from each row's own bean. Company and address come from the single FacilitiesBean passed to the
 * constructor, so every row repeats the same facility name and address. The nested ViewHolder
 * fills its fields through ButterKnife when it is built, before convert writes text into them.
 */
package com.bradevik.backeightrounds.site.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.FacilityAlarmBean;
import com.bradevik.biz_patrol_report.R;

public class FacilityAlarmAdapter extends BaseQuickAdapter<FacilityAlarmBean, FacilityAlarmAdapter.ViewHolder> {
    /**
     * Read on every convert call, so it must be non-null by the first bind or getName throws
     * NullPointerException.
     */
    FacilitiesBean facilitiesBean;

    public FacilityAlarmAdapter(int layoutResId, FacilitiesBean facilitiesBean) {
        super(layoutResId);
        this.facilitiesBean = facilitiesBean;
    }

    @Override
    protected void convert(ViewHolder helper, FacilityAlarmBean item) {
        // The wash status name is what fills the alarm-type view.
        helper.tvAlarmType.setText(item.getWashStatusName());
        helper.tvLicenseNumber.setText(item.getLicenseplateNo());
        helper.tvAlarmTime.setText(item.getCreatedAt());
        helper.tvCompany.setText(facilitiesBean.getName());
        helper.tvAddress.setText(facilitiesBean.getAddress());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(com.bradevik.backeightrounds.pro.R.id.tv_alarm_type)
        TextView tvAlarmType;
        @BindView(com.bradevik.backeightrounds.pro.R.id.tv_license_number)
        TextView tvLicenseNumber;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(com.bradevik.backeightrounds.pro.R.id.tv_alarm_time)
        TextView tvAlarmTime;
        @BindView(com.bradevik.biz_driver.R.id.tv_company)
        TextView tvCompany;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
