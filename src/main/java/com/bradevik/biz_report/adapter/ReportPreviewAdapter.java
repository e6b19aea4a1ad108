/*
 * Binds each PreviewListBean to a plain name and value row: tv_name gets getName and tv_value gets
 * getValue. The adapter holds no state beyond the layout and list given to its constructor.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.ReportListBean;

import java.util.List;

public class ReportPreviewAdapter extends BaseQuickAdapter<ReportListBean.PreviewListBean, BaseViewHolder> {

    public ReportPreviewAdapter(int layoutResId, List<ReportListBean.PreviewListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean.PreviewListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
