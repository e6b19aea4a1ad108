/*
 * Binds one vehicle row with its plate number and a delete icon whose taps go to the owning
 * adapter's child-click listener.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;

import java.util.List;

public class DeclareDelVehicleAdapter extends BaseQuickAdapter<CertEditTemplateBean.DeclareListBean.VehicleListBean, BaseViewHolder> {

    public DeclareDelVehicleAdapter(int layoutResId, List<CertEditTemplateBean.DeclareListBean.VehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertEditTemplateBean.DeclareListBean.VehicleListBean item) {
        helper.setText(R.id.tv_license_number,item.getLicenseplateNo());
        // The delete tap is handled by the listener the parent company adapter sets, which edits
        // the data.
        helper.addOnClickListener(R.id.imv_del);

    }

}
