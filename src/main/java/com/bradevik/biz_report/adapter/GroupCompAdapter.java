/*
 * Lists the component instances of a report detail group, each row showing the component name in
 * tv_comp_name and its text value name in tv_comp_value.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.ReportDetailBean;

import java.util.List;

/**
 * Binds the same two fields as GroupSiteCompAdapter but has no nested attribute list, so its
 * layout needs no rcv view.
 */
public class GroupCompAdapter extends BaseQuickAdapter<ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean, BaseViewHolder> {
    public GroupCompAdapter(int layoutResId, List<ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailBean.ComponentGroupListBean.ComponentInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getComponentName());
        helper.setText(R.id.tv_comp_value, item.getTextValueName());
    }
}
