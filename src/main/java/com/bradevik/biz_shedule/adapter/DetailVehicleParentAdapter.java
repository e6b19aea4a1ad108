/*
 * Fills each cell with the licence plate number of one duty vehicle; GroupVehicleComAdapter builds
 * a fresh instance for each report row, passing that report's vehicle list and showing it as a
 * three-column grid.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;

import java.util.List;

public class DetailVehicleParentAdapter extends BaseQuickAdapter<ScheduleDetailBean.DutyVehicleOperateDTOListBean.DutyVehicleListBean, BaseViewHolder> {

    public DetailVehicleParentAdapter(int layoutResId, @Nullable List<ScheduleDetailBean.DutyVehicleOperateDTOListBean.DutyVehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailBean.DutyVehicleOperateDTOListBean.DutyVehicleListBean item) {
        helper.setText(R.id.tv_license_number, item.getLicenseplateNo());
    }
}
