/*
 * Lists schedule operation log entries. It maps each numeric operate code to a fixed title and
 * shows the operator, time and log text.
 */
package com.bradevik.biz_shedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleLogBean;

import java.util.List;

public class ScheduleLogAdapter extends BaseQuickAdapter<ScheduleLogBean, BaseViewHolder> {

    public ScheduleLogAdapter(int layoutResId, List<ScheduleLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleLogBean item) {
        String title = "";
        // Codes 1 to 5 map to titles; any other code leaves the title blank.
        switch (item.getOperate()){
            case 1:
                title = "发起调度排班任务";
                break;
            case 2:
                title = "排班编辑";
                break;
            case 3:
                title = "排班审核";
                break;
            case 4:
                title="车辆上报";
                break;
            case 5:
                title="排班下发";
                break;
        }
        helper.setText(R.id.tv_title, title);
        // The creator's name and creation time share one text view, separated by a space.
        helper.setText(R.id.tv_operator_name, item.getCreatedUserName() + " " + item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getLog());
    }
}
