/*
 * Lists vehicle review requests. Each row shows the plate, the company, the creation time and a
 * status line. `convert` picks the status text from the request type and the audit status. The
 * holder caches the four views once per row view.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewBean;

import java.util.List;

public class StopServiceReviewAdapter extends BaseQuickAdapter<VehicleReviewBean,StopServiceReviewAdapter.ViewHolder> {
    public StopServiceReviewAdapter(int layoutResId, @Nullable List<VehicleReviewBean> data) {
        super(layoutResId, data);
    }

    /**
     * The holder finds its four text views once, when the row view is built.
     */
    class ViewHolder extends BaseViewHolder{
        private TextView tvCompany;
        private TextView tvApplyDate;
        private TextView tvLicenseNum;
        private TextView tvActionStatus;

        public ViewHolder(View view) {
            super(view);
            tvCompany = view.findViewById(R.id.tv_company_name);
            tvApplyDate = view.findViewById(R.id.tv_apply_date);
            tvLicenseNum = view.findViewById(R.id.tv_licenseNum);
            tvActionStatus = view.findViewById(R.id.tv_action);
        }
    }

    @Override
    protected void convert(ViewHolder helper, VehicleReviewBean item) {
        helper.tvLicenseNum.setText(item.getLicenseplateNo());
        helper.tvCompany.setText(item.getCompanyName());
        // Every "T" becomes a space, so "DTtime" shows as "D time". A null creation time throws.
        helper.tvApplyDate.setText(item.getCreatedAt().replace("T"," "));

        // An unknown type or audit status leaves this empty, which also clears any status text
        // left from a recycled row.
        String statusText = "";
        // Type "1" uses the "报停" labels and type "2" uses the "营运" labels. Within each type, audit
        // status 0, 1 and 2 select the pending, approved and rejected wording. `TextUtils.equals`
        // treats null as a non-match instead of throwing.
        if (TextUtils.equals(item.getType(),"1")){
            if (TextUtils.equals(item.getAuditStatus(),"0")){
                statusText = "报停审批中";
            }else if (TextUtils.equals(item.getAuditStatus(),"1")){
                statusText = "报停审批通过";
            }else if (TextUtils.equals(item.getAuditStatus(),"2")){
                statusText = "报停审批不通过";
            }
        }else if (TextUtils.equals(item.getType(),"2")){
            if (TextUtils.equals(item.getAuditStatus(),"0")){
                statusText = "营运审批中";
            }else if (TextUtils.equals(item.getAuditStatus(),"1")){
                statusText = "营运审批通过";
            }else if (TextUtils.equals(item.getAuditStatus(),"2")){
                statusText = "营运审批不通过";
            }
        }
        helper.tvActionStatus.setText(statusText);

    }
}
