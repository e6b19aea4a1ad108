/*
 * Binds the way-point rows of a route, each showing a label and its value from a
 * ReportRecordRouteViewBean. ReportOperateRecordPreviousAdapter fills it with a start row followed
 * by an end row.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.ReportRecordRouteViewBean;

import java.util.List;

public class ReportRecordRouteAdapter extends BaseQuickAdapter<ReportRecordRouteViewBean, BaseViewHolder> {

    public ReportRecordRouteAdapter(int layoutResId, List<ReportRecordRouteViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportRecordRouteViewBean item) {
        helper.setText(R.id.tv_position_name, item.getWayPoint());
        helper.setText(R.id.tv_position_name_value, item.getWayPointValue());
        // Position 0 gets the green circle and every later position gets the red one, so in the
        // two-row list the start is green and the end is red.
        helper.setImageResource(R.id.imv_mark, helper.getAdapterPosition() == 0
                ? R.drawable.green_stroke_circle : R.drawable.red_stroke_circle);

    }
}
