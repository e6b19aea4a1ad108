/*
 * Binds one control record row: reason, creation time, terminal report time, sender name and
 * title, plus a status badge whose label and background come from the numeric status.
 */
package com.bradevik.biz_control.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.ControlRecordBean;

import java.util.List;

public class ControlRecordAdapter extends BaseQuickAdapter<ControlRecordBean, BaseViewHolder> {
    public ControlRecordAdapter(int layoutResId, List<ControlRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlRecordBean item) {
        helper.setText(R.id.tv_control_reason_value, item.getReasons());
        helper.setText(R.id.tv_control_time_value, item.getCreatedAt());
        helper.setText(R.id.tv_terminal_report_value, item.getReceivedAt());
        helper.setText(R.id.tv_send_value, item.getCreatedUserName());
        helper.setText(R.id.tv_title, item.getName());
        // Only status 0 gets the green background; statuses 1 to 4 share yellow with their own
        // labels, and any other status writes neither, so a recycled view keeps its previous
        // badge.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_approve_status, "成功");
            helper.setBackgroundRes(R.id.tv_approve_status, R.drawable.bg_solid_green_corner);
        }else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_approve_status, "失败");
            helper.setBackgroundRes(R.id.tv_approve_status, R.drawable.bg_solid_yellow_corner);
        }else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_approve_status, "超时停止");
            helper.setBackgroundRes(R.id.tv_approve_status, R.drawable.bg_solid_yellow_corner);
        }else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_approve_status, "执行中");
            helper.setBackgroundRes(R.id.tv_approve_status, R.drawable.bg_solid_yellow_corner);
        }else if (item.getStatus() == 4) {
            helper.setText(R.id.tv_approve_status, "待执行");
            helper.setBackgroundRes(R.id.tv_approve_status, R.drawable.bg_solid_yellow_corner);
        }
    }
}
