/*
 * Lists chosen vehicles by name, each with a delete icon whose clicks go to the adapter's
 * item-child click listener, which is left to do any removal.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertVehicleBean;

import java.util.List;

public class VehicleDelAdapter extends BaseQuickAdapter<CertVehicleBean, BaseViewHolder> {

    public VehicleDelAdapter(int layoutResId, List<CertVehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertVehicleBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Registers imv_del so that taps on it are reported together with the row position.
        helper.addOnClickListener(R.id.imv_del);
    }
}
