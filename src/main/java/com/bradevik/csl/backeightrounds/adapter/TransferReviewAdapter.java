/*
 * Lists transfer review requests. Each row shows the plate, the company, the creation time and a
 * status line chosen from the audit status alone. A holder caches the four views once per row
 * view.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewBean;

import java.util.List;

public class TransferReviewAdapter extends BaseQuickAdapter<VehicleReviewBean,TransferReviewAdapter.ViewHolder> {
    public TransferReviewAdapter(int layoutResId, @Nullable List<VehicleReviewBean> data) {
        super(layoutResId, data);
    }

     /**
      * The four text views are looked up once when the row view is built and reused for each bind.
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
        // Each "T" is replaced by a space; a null creation time throws.
        helper.tvApplyDate.setText(item.getCreatedAt().replace("T"," "));

        // Switching on a null string throws. Any status other than "0", "1" or "2" leaves the text
        // view unchanged, so a recycled row keeps its previous status.
        switch (item.getAuditStatus()){
            case "0":
                helper.tvActionStatus.setText("过户审批中");
                break;
            case "1":
                helper.tvActionStatus.setText("过户审批通过");
                break;
            case "2":
                helper.tvActionStatus.setText("过户审批不通过");
                break;
        }
    }
}
