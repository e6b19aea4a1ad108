/*
 * Binds one vehicle row with its plate number and a status label, and registers the delete icon so
 * its taps reach the child-click listener set by CertCompVehicleAdapter.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertCompVehicleViewBean;

import java.util.List;

public class CertCompVehicleChildAdapter extends BaseQuickAdapter<CertCompVehicleViewBean.VehicleViewBean, BaseViewHolder> {

    public CertCompVehicleChildAdapter(int layoutResId, List<CertCompVehicleViewBean.VehicleViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertCompVehicleViewBean.VehicleViewBean item) {

        String status = "";
        // Codes 0 to 3 give the labels for abnormal, offline, driving and parked; any other code
        // leaves the label empty.
        switch (item.getStatus()) {
            case 0:
                status = "异常";
                break;
            case 1:
                status = "离线";
                break;
            case 2:
                status = "行驶";
                break;
            case 3:
                status = "停车";
                break;
        }

        helper.setText(R.id.tv_plate_no, item.getPlateNo());
        helper.setText(R.id.tv_status, status);
        helper.addOnClickListener(R.id.imv_del);
    }
}
