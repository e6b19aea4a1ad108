/*
 * Binds each name/value preview pair of a schedule list entry into two text views, one row per
 * pair, as plain text.
 */
package com.bradevik.biz_shedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleListBean;

import java.util.List;

public class SchedulePreviewAdapter extends BaseQuickAdapter<ScheduleListBean.PreviewListBean, BaseViewHolder> {

    public SchedulePreviewAdapter(int layoutResId, List<ScheduleListBean.PreviewListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleListBean.PreviewListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
