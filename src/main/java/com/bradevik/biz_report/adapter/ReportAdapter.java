/*
 * Lists reports, each row showing its construction site name, an approval status label and a
 * nested vertical list of preview entries rendered by ReportPreviewAdapter. A new layout manager
 * and preview adapter are built on every bind.
 */
package com.bradevik.biz_report.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.ReportListBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReportAdapter extends BaseQuickAdapter<ReportListBean, BaseViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    public ReportAdapter(int layoutResId, List<ReportListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean item) {
        helper.setText(R.id.tv_title, item.getConstructionSiteName());

        RecyclerView rcv = helper.getView(R.id.rcv);

        // Touches on the nested list are passed to the row itself and the row's result is
        // returned, so pressing inside the previews acts like pressing the row.
        rcv.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rcv.setLayoutManager(layoutManager);
        List<ReportListBean.PreviewListBean> previewListBeans = item.getPreviewList();
        ReportPreviewAdapter reportPreviewAdapter = new ReportPreviewAdapter(R.layout.item_report_preview, previewListBeans);
        rcv.setAdapter(reportPreviewAdapter);

        String statusStr = "";

        // Codes 1 to 4 map to fixed labels. Any other code leaves the label empty.
        switch (item.getStatus()) {
            case 1:
                statusStr = "未呈报";
                break;
            case 2:
                statusStr = "审批中";
                break;
            case 3:
                statusStr = "审批通过";
                break;
            case 4:
                statusStr = "审批拒绝";
                break;
        }
        helper.setText(R.id.tv_approve_status, statusStr);

        // The label is visible only when one was chosen, e.g. status 5 leaves it empty and removes
        // the view.
        helper.setGone(R.id.tv_approve_status, !TextUtils.isEmpty(statusStr));
    }
}
