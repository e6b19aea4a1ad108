/*
 * Read-only grid cells that show each vehicle's licence plate number from the nested vehicle list
 * of the certificate detail; no clicks or selection state are bound.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertDetailBean;

import java.util.List;

public class VehicleGridAdapter extends BaseQuickAdapter<CertDetailBean.CompanyVehicleListBean.VehicleListBean, BaseViewHolder> {

    public VehicleGridAdapter(int layoutResId, List<CertDetailBean.CompanyVehicleListBean.VehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertDetailBean.CompanyVehicleListBean.VehicleListBean item) {
        // Only the plate number is bound; the item's other fields are not shown.
        helper.setText(R.id.tv_license_number, item.getLicenseplateNo());
    }
}
