/*
 * Lists vehicle search results, showing each vehicle's licence plate number as the row's only text
 * in the tv_project_name view.
 */
package com.bradevik.biz_station_patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.bean.VehicleListBean;

import java.util.List;

public class SearchVehicleAdapter extends BaseQuickAdapter<VehicleListBean, BaseViewHolder> {

    public SearchVehicleAdapter(int layoutResId,
                               List<VehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleListBean item) {
        helper.setText(R.id.tv_project_name, item.getLicenseplateNo());
    }
}
