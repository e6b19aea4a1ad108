/*
 * Binds each credential application (CertListBean) into a list row with organisation, status
 * label, creation time and next approver, plus a nested vertical list of preview entries drawn by
 * CertItemCompAdapter. The constructor's type decides which controls show: type 1 hides the status
 * text, and only type 0 shows the review button. setShowCompareAdd toggles the compare-add button
 * on every row by rebinding the whole list. Both buttons report clicks through the adapter's
 * child-click listener, so the host screen handles them.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertListBean;

import java.util.List;

public class CredentialAdapter extends BaseQuickAdapter<CertListBean, CredentialAdapter.ViewHolder> {

    /**
     * Display mode fixed at construction and compared against 0 and 1 in convert.
     */
    private int type;
    private boolean showCompareAdd = false;

    /**
     * Rebinds every row because the flag is read only inside convert.
     */
    public void setShowCompareAdd(boolean showCompareAdd) {
        this.showCompareAdd = showCompareAdd;
        notifyDataSetChanged();
    }

    public CredentialAdapter(int layoutResId, List<CertListBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(CredentialAdapter.ViewHolder helper, CertListBean item) {
        List<CertListBean.PreviewListBean> previewListBeanList = item.getPreviewList();
        helper.tvOrgName.setText(item.getOrgName());
        String approvalTxt = "";
        // Maps the numeric status to a fixed label; codes not listed, such as 5, leave the status
        // text empty.
        switch (item.getStatus()){
            case 1:
                approvalTxt="审核中";
                break;
            case 2:
                approvalTxt="审核成功";
                break;
            case 3:
                approvalTxt="被拒绝";
                break;
            case 4:
                approvalTxt="已撤回";
                break;
            case 6:
                approvalTxt="已注销";
                break;
            case 7:
                approvalTxt="待提交";
                break;
        }
        helper.tvApproveStatus.setText(approvalTxt);
        helper.tvApproveStatus.setVisibility(type == 1?View.GONE:View.VISIBLE);
        helper.tvInitiateTime.setText(item.getCreatedAt());
        // A null or empty next approver shows a fixed end label instead.
        helper.tvNextApprove.setText(TextUtils.isEmpty(item.getNextApproval())?"结束":item.getNextApproval());
        if (previewListBeanList != null && previewListBeanList.size() > 0){

            // Forwards touches on the nested list to the row view, so a tap over the previews
            // still counts as a tap on the row.
            helper.rcvComp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                  return   helper.itemView.onTouchEvent(motionEvent);
                }
            });
            helper.rcvComp.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            CertItemCompAdapter certItemCompAdapter = new CertItemCompAdapter(R.layout.item_cert_comp,previewListBeanList);
            helper.rcvComp.setAdapter(certItemCompAdapter);
        } else {
            // Clears any adapter a recycled row still holds from an earlier item, so stale
            // previews don't show.
            helper.rcvComp.setAdapter(null);
        }
        // setGone shows the view when its second argument is true, so the review button appears
        // only for type 0.
        helper.setGone(R.id.btn_review, type == 0);
        helper.setGone(R.id.btn_compare_add,showCompareAdd);
        helper.addOnClickListener(R.id.btn_compare_add);
        helper.addOnClickListener(R.id.btn_review);

    }


    /**
     * Looks up the row's views once per holder so convert can set them directly.
     */
    class ViewHolder extends BaseViewHolder {
        private TextView tvOrgName;
        private TextView tvApproveStatus;
        private TextView tvInitiateTime;
        private TextView tvNextApprove;
        private RecyclerView rcvComp;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrgName=itemView.findViewById(R.id.tv_org_name);
            tvApproveStatus=itemView.findViewById(R.id.tv_approve_status);
            tvInitiateTime=itemView.findViewById(R.id.tv_initiate_time_value);
            tvNextApprove=itemView.findViewById(R.id.tv_next_approve_value);
            rcvComp=itemView.findViewById(R.id.rcv_approve_cert);
        }
    }

}
