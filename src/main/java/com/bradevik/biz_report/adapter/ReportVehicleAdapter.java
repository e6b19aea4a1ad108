/*
 * Binds a vehicle list of ScheduleVehicleBean.TreeBean rows, each with a name, a check box
 * mirroring isSelected, and an operation-status tag. A row is dimmed and shows a warning icon when
 * any of six status fields equals 1. setVehicleIdList swaps the stored id list and redraws every
 * row.
 */
package com.bradevik.biz_report.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *        desc: 要了所有车辆 ，还有车辆状态
 * </pre>
 */

public class ReportVehicleAdapter extends BaseQuickAdapter<ScheduleVehicleBean.TreeBean, BaseViewHolder> {

    /**
     * Starts as an empty list, so the contains check in convert works before setVehicleIdList is
     * called.
     */
    private List<String> vehicleIdList = new ArrayList<>();

    public ReportVehicleAdapter(int layoutResId, List<ScheduleVehicleBean.TreeBean> data) {
        super(layoutResId, data);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so each row runs convert again with the new list.
     */
    public void setVehicleIdList(List<String> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleVehicleBean.TreeBean item) {
        helper.setText(R.id.tv_license_no, item.getName());
        CheckBox checkBox = helper.getView(R.id.cb_vehicle);
        // The check mark only mirrors the bean; because the box is made unclickable further down,
        // a change of selection has to go through the bean and a rebind.
        checkBox.setChecked(item.isSelected());

        // Only statuses 0, 1 and 2 set a label. Any other value clears tv_status.
        switch (item.getVehicleOperationStatus()) {
            case 0:
                helper.setText(R.id.tv_status, "临时");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_corner_solid_grey);
                break;
            case 1:
                helper.setText(R.id.tv_status, "营运");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_corner_solid_home_green);
                break;
            case 2:
                helper.setText(R.id.tv_status, "停运");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_corner_solid_grey);
                break;
            default:
                helper.setText(R.id.tv_status, "");
                helper.setBackgroundRes(R.id.tv_status, 0);
                break;
        }

        // Each flag counts only when its value is exactly 1; for example, a value of 2 counts as
        // not set.
        boolean isLost = item.getOutage() == 1;
        boolean isBlocklist = item.getBlack() == 1;
        boolean isAbnormal = item.getAbnormal() == 1;
        boolean isFault = item.getFault() == 1;
        boolean isOffline = item.getOffline() == 1;
        boolean isScrap = item.getUnqualified() == 1;
        if (vehicleIdList.contains(item.getId())) {
        }

        // isNormal and hasWarning are always opposites: any set flag gives alpha 0.4 and shows
        // imv_warn, while no flag gives alpha 1 and hides it.
        boolean isNormal = !(isLost || isBlocklist || isAbnormal || isFault || isOffline || isScrap);
        boolean hasWarning = isLost || isBlocklist || isAbnormal || isFault || isOffline || isScrap;
        helper.itemView.setAlpha(isNormal ? 1 : 0.4f);
        checkBox.setClickable(false);
        helper.setGone(R.id.imv_warn, hasWarning);
    }
}
