/*
 * Binds each vehicle bean to one row of a quick-adapter list, showing the plate number and a
 * single status line built from the transfer, service and vehicle codes. The company and date
 * views are hidden on every row. The custom ViewHolder looks up its four views once, in its
 * constructor, and convert fills them for each item.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageListBean;

import java.util.List;

/**
 * 我的车辆列表-adapter
 */

public class VehicleManageAdapter extends BaseQuickAdapter<VehicleManageListBean, VehicleManageAdapter.ViewHolder> {

    class ViewHolder extends BaseViewHolder {
        private TextView tvLicenseNum;
        private TextView tvCompany;
        private TextView tvApplyDate;
        private TextView tvActionStatus;

        public ViewHolder(View view) {
            super(view);
            tvCompany = view.findViewById(R.id.tv_company_name);
            tvApplyDate = view.findViewById(R.id.tv_apply_date);
            tvLicenseNum = view.findViewById(R.id.tv_licenseNum);
            tvActionStatus = view.findViewById(R.id.tv_action);
        }
    }

    public VehicleManageAdapter(int layoutResId, List<VehicleManageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, VehicleManageListBean item) {
        helper.tvLicenseNum.setText(item.getLicenseplateNo());
        // Both views are hidden on every bind, so they never appear in this list, whatever the
        // item holds.
        helper.tvApplyDate.setVisibility(View.GONE);
        helper.tvCompany.setVisibility(View.GONE);

        //处理状态
        String vehicleStatus = "";
        // Service status "0" means no application stage applies, so the text comes from the
        // vehicle status. Any other service code names an application stage, and the vehicle
        // status is then ignored. TextUtils.equals treats null as unequal to each code, so
        // unmatched or null codes leave the text empty.
        if (TextUtils.equals(item.getServiceStatus(), "0")) {
            if (TextUtils.equals(item.getVehicleStatus(), "0")) {
                vehicleStatus = "临时车牌";
            } else if (TextUtils.equals(item.getVehicleStatus(), "1")) {
                vehicleStatus = "营运";
            } else if (TextUtils.equals(item.getVehicleStatus(), "2")) {
                vehicleStatus = "停运";
            }
        } else {
            if (TextUtils.equals(item.getServiceStatus(), "1")) {
                vehicleStatus = "停运申请中";
            } else if (TextUtils.equals(item.getServiceStatus(), "2")) {
                vehicleStatus = "停运申请通过";
            } else if (TextUtils.equals(item.getServiceStatus(), "3")) {
                vehicleStatus = "停运申请被拒";
            } else if (TextUtils.equals(item.getServiceStatus(), "4")) {
                vehicleStatus = "营运申请中";
            } else if (TextUtils.equals(item.getServiceStatus(), "5")) {
                vehicleStatus = "营运申请通过";
            } else if (TextUtils.equals(item.getServiceStatus(), "6")) {
                vehicleStatus = "营运申请被拒";
            }
        }


        // Transfer codes "0" to "3" each map to a label. Any other value, including null, leaves
        // this part empty.
        String transferStatus = "";
        if (TextUtils.equals(item.getTransferStatus(), "0")) {
            transferStatus = "未申请过户";
        } else if (TextUtils.equals(item.getTransferStatus(), "1")) {
            transferStatus = "过户申请中";
        } else if (TextUtils.equals(item.getTransferStatus(), "2")) {
            transferStatus = "过户通过";
        } else if (TextUtils.equals(item.getTransferStatus(), "3")) {
            transferStatus = "过户不通过";
        }

        // The two parts are joined by an ideographic space (U+3000). For example, transfer "1"
        // with service "0" and vehicle "1" shows 过户申请中 then 营运. An unmatched code just contributes
        // an empty part.
        helper.tvActionStatus.setText(String.format("%s\u3000%s", transferStatus, vehicleStatus));
    }
}
