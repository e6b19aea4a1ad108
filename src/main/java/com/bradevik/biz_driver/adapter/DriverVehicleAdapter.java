/*
 * Shows each vehicle's plate and status text with a checkbox that mirrors the bean's checked flag.
 * Checkbox clicks go to the child-click listener, so the owner of the list flips the flag and
 * rebinds the row.
 */
package com.bradevik.biz_driver.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.bean.DriverVehicleBean;

import java.util.List;

/**
 * 司机车辆列表适配器
 */
public class DriverVehicleAdapter extends BaseQuickAdapter<DriverVehicleBean, BaseViewHolder> {

    public DriverVehicleAdapter(int layoutResId, List<DriverVehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverVehicleBean item) {
        helper.setText(R.id.tv_license_no, item.getLicenseplateNo());
        helper.setText(R.id.tv_status_show, item.getStatusShow());
        helper.addOnClickListener(R.id.cb_vehicle);

        CheckBox cbVehicle = helper.getView(R.id.cb_vehicle);
        // Set from the bean on every bind because recycled rows would otherwise keep another
        // vehicle's tick.
        cbVehicle.setChecked(item.isChecked());
    }
}
