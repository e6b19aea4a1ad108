/*
 * Binds one row per company, with a header of its name and count above a four-column grid of that
 * company's plate numbers; each grid gets its own RecordVehicleGridAdapter.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertRecordCompanyViewBean;

import java.util.List;

//公司 车辆信息
public class CertRecordVehicleAdapter extends BaseQuickAdapter<CertRecordCompanyViewBean, BaseViewHolder> {

    public CertRecordVehicleAdapter(int layoutResId, List<CertRecordCompanyViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertRecordCompanyViewBean item) {
        // A company "X" with a type count of 3 shows "X(3)".
        helper.setText(R.id.tv_company_type_count, item.getCompanyName() + "(" + item.getTypeCount() + ")");
        RecyclerView rcvVehicles = helper.getView(R.id.rcv_vehicles);
        // The layout manager and adapter are replaced on every bind, so a recycled row shows only
        // this company's plates.
        rcvVehicles.setLayoutManager(new GridLayoutManager(mContext, 4));
        RecordVehicleGridAdapter vehicleGridAdapter = new RecordVehicleGridAdapter(R.layout.item_grid_vehicle, item.getVehiclePlateNoList());
        rcvVehicles.setAdapter(vehicleGridAdapter);
    }
}
