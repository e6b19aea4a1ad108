/*
 * Binds one vehicle row of the detail view with only its plate number.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertDetailBean;

import java.util.List;

public class DetailVehicleAdapter extends BaseQuickAdapter<CertDetailBean.CompanyVehicleListBean.VehicleListBean, BaseViewHolder> {

    public DetailVehicleAdapter(int layoutResId, List<CertDetailBean.CompanyVehicleListBean.VehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertDetailBean.CompanyVehicleListBean.VehicleListBean item) {
        helper.setText(R.id.tv_plate_no,item.getLicenseplateNo());

    }


}
