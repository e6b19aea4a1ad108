/*
 * Shows one row per brief vehicle entry of a report detail, filling tv_license_number with the
 * entry's plate number and nothing else.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.ReportDetailBean;

import java.util.List;

/**
 * The caller supplies the row layout, which only needs a view with id tv_license_number.
 */
public class DetailVehicleParentAdapter extends BaseQuickAdapter<ReportDetailBean.BriefVehicleListBean, BaseViewHolder> {
    public DetailVehicleParentAdapter(int layoutResId, List<ReportDetailBean.BriefVehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailBean.BriefVehicleListBean item) {
        helper.setText(R.id.tv_license_number, item.getLicenseplateNo());
    }
}
