/*
 * Fills an audit-record row with the reason, creation date, auditing user's name and a status
 * label built from the audit status code.
 */
package com.bradevik.biz_driver.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.bean.AuditLogBean;

import java.util.List;

/**
 * 审核记录适配器
 */
public class AuditLogAdapter extends BaseQuickAdapter<AuditLogBean, BaseViewHolder> {

    public AuditLogAdapter(int layoutResId, List<AuditLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditLogBean item) {
        helper.setText(R.id.tv_reason_value, item.getReason());
        helper.setText(R.id.tv_date, item.getCreatedAt());
        helper.setText(R.id.tv_audit_user_value, item.getCreatedUserName());
        // Only "0" (rejected) and "3" (approved) get a label; null or any other code sets empty
        // text, so a recycled row never keeps a previous label.
        String zh = "";
        if (item.getAuditStatus() != null) {
            switch (item.getAuditStatus()) {
                case "0":
                    zh = "审核拒绝";
                    break;
                case "3":
                    zh = "审核通过";
                    break;
            }
        }
        helper.setText(R.id.tv_audit_status, zh);
    }
}
