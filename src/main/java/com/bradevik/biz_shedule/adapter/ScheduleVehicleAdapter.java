/*
 * Lists vehicles for selection, each row showing the vehicle name, a checkbox mirroring its
 * selected flag, an operating-status badge and a warning icon. A row is dimmed when the vehicle
 * has any warning flag or its id is in vehicleIdList. The adapter only renders that state;
 * changing a selection is left to the host.
 */
package com.bradevik.biz_shedule.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleVehicleAdapter extends BaseQuickAdapter<ScheduleVehicleBean.TreeBean, BaseViewHolder> {

    /**
     * Ids of vehicles to show as unavailable. The setter replaces the whole list and refreshes
     * every row.
     */
    private List<String> vehicleIdList = new ArrayList<>();

    public void setVehicleIdList(List<String> vehicleIdList) {
        this.vehicleIdList = vehicleIdList;
        notifyDataSetChanged();
    }

    public ScheduleVehicleAdapter(int layoutResId, List<ScheduleVehicleBean.TreeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LoggerUtil.d(TAG, "onCreateViewHolder");
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleVehicleBean.TreeBean item) {
        helper.setText(R.id.tv_license_no, item.getName());
        CheckBox checkBox = helper.getView(R.id.cb_vehicle);
        // The box mirrors item.isSelected() on each bind.
        checkBox.setChecked(item.isSelected());
        //更改状态
        switch (item.getVehicleOperationStatus()) {
            case 0://临时
                helper.setText(R.id.tv_status, "临时");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_corner_solid_grey);
                break;
            case 1://营运
                helper.setText(R.id.tv_status, "营运");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_corner_solid_home_green);
                break;
            case 2://停运
                helper.setText(R.id.tv_status, "停运");
                helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_corner_solid_grey);
                break;
            // Unknown status codes clear the text and background, so a recycled badge does not
            // keep the previous vehicle's status.
            default:
                helper.setText(R.id.tv_status, "");
                helper.setBackgroundRes(R.id.tv_status, 0);
                break;
        }

        /**
         * 预警信息
         */
        //停运
        boolean isOutage = item.getOutage() == 1,
                //拉黑
                isBlack = item.getBlack() == 1,
                //异常
                isAbnormal = item.getAbnormal() == 1,
                //故障
                isFault = item.getFault() == 1,
                //离线
                isOffline = item.getOffline() == 1,
                //未合格
                isUnQualified = item.getUnqualified() == 1;

        //在 vehicleIdList 中的车辆不可选
        boolean isInIdList = vehicleIdList.contains(item.getId());

        // A flag counts only when it is exactly 1. Offline at 1 with every other flag at 0 shows
        // the warning icon and dims the row. No warnings but an id in vehicleIdList dims the row
        // without the icon.
        boolean isWarn = isOutage || isBlack || isAbnormal || isFault || isOffline || isUnQualified;
        boolean canCheck = !isWarn && !isInIdList;

        helper.itemView.setAlpha(canCheck ? 1.0f : 0.4f);
        // Set on every bind so the checkbox takes no taps itself and changes only when the bean
        // does.
        checkBox.setClickable(false);
        helper.setGone(R.id.imv_warn, isWarn);
    }


}
