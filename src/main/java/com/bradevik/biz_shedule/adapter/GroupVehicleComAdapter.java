/*
 * Renders one vehicle report per row: the reporting user, the report date and the vehicle count as
 * text. The report's vehicles appear as a nested three-column grid handled by
 * DetailVehicleParentAdapter.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;

import java.util.List;

public class GroupVehicleComAdapter extends BaseQuickAdapter<ScheduleDetailBean.DutyVehicleOperateDTOListBean, BaseViewHolder> {
    public GroupVehicleComAdapter(int layoutResId, @Nullable List<ScheduleDetailBean.DutyVehicleOperateDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailBean.DutyVehicleOperateDTOListBean item) {

        helper.setText(R.id.tv_name, "上报人: " + item.getUserName());
        helper.setText(R.id.tv_date, item.getReportDate());
        // The count comes from getVehicleCount, not from the size of the vehicle list.
        helper.setText(R.id.tv_count, "共" + item.getVehicleCount() + "辆");
        RecyclerView rcvVehicle=helper.getView(R.id.rcv_vehicle_grid);
        // A new nested adapter is built on each bind, so a recycled row shows only the current
        // report's vehicles.
        DetailVehicleParentAdapter adapter=new DetailVehicleParentAdapter(R.layout.item_schedule_grid_vehicle,item.getDutyVehicleList());
        rcvVehicle.setLayoutManager(new GridLayoutManager(mContext,3));
        rcvVehicle.setAdapter(adapter);
    }
}
