/*
 * Lists vehicles by plate number, one row per vehicle, each row with a remove button.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;

import java.util.List;

public class EditVehicleAdapter extends BaseQuickAdapter<CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX, BaseViewHolder> {

    public EditVehicleAdapter(int layoutResId, List<CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX item) {
        helper.setText(R.id.tv_plate_no,item.getLicenseplateNo());
        // Registering the button sends its taps to the adapter's item-child click listener along
        // with the row position; this class removes nothing itself.
        helper.addOnClickListener(R.id.btn_remove_vehicle);
    }
}
