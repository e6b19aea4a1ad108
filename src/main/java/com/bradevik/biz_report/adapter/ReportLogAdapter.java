/*
 * Binds each operation log entry to a row showing its creator, operation, time and log text, plus
 * a link that opens the operation record screen for that entry with its own id and report id.
 */
package com.bradevik.biz_report.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.activity.ReportOperateRecordActivity;
import com.bradevik.biz_report.bean.ReportOperateLogBean;

import java.util.List;

public class ReportLogAdapter extends BaseQuickAdapter<ReportOperateLogBean, BaseViewHolder> {

    public ReportLogAdapter(int layoutResId, List<ReportOperateLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportOperateLogBean item) {
        helper.setText(R.id.tv_title, item.getCreatedUserName());

        // A null creator name blanks this line; otherwise it reads name then content in
        // parentheses, so "A" and "B" give "A(B)".
        helper.setText(R.id.tv_operator_name, item.getCreatedUserName() == null ? "" : item.getCreatedUserName()+"("+item.getOperateContent()+")");
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getLog());

        // The log's own id goes out as reportOperateId and its brief id as reportId.
        helper.getView(R.id.tv_operate_record).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ReportOperateRecordActivity.class);
            intent.putExtra("reportOperateId",item.getId());
            intent.putExtra("reportId",item.getBriefId());
            mContext.startActivity(intent);
        });
    }

}
