/*
 * Binds certificate operation log entries to rows showing a title, an operator line, the time and
 * a comment. When an entry has instance history, the row also shows a link. Tapping the link opens
 * the operate record screen with the entry's id.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.CertOperateRecordActivity;
import com.bradevik.biz_credential.bean.CertOperateLogBean;

import java.util.List;

public class CertLogAdapter extends BaseQuickAdapter<CertOperateLogBean, BaseViewHolder> {

    public CertLogAdapter(int layoutResId, List<CertOperateLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CertOperateLogBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // Operation code 9 appends the back-node name after the operation name. A null user or
        // node name becomes empty text rather than "null".
        if (item.getOperate() == 9) {
            helper.setText(R.id.tv_operator_name, (item.getUserName() != null ? item.getUserName() : "") + " (" + item.getOperateName() + "至) " + (item.getBackNodeName() != null ? item.getBackNodeName() : ""));
        } else {
            // For every other operation, the whole operator line is blank when the user name is
            // null, even if an operation name exists.
            helper.setText(R.id.tv_operator_name, item.getUserName() != null ? (item.getUserName() + "(" + item.getOperateName() + ")") : "");
        }
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getComments());
        // With BaseViewHolder.setGone, true shows the link, so it appears only when the history
        // list is non-null and non-empty; the click listener is attached in both cases.
        helper.setGone(R.id.tv_operate_record, (item.getCertInstanceHistoryList() != null && item.getCertInstanceHistoryList().size() > 0));

        helper.getView(R.id.tv_operate_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, CertOperateRecordActivity.class);
                intent.putExtra("certOperateId", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
