/*
 * Binds each approval entry to a row showing the creator and template name, a status label, the
 * creation time, the next approver, up to three preview fields in a nested list, and two action
 * buttons. The type given to the constructor only decides whether the status label and the review
 * button appear. Each bind builds a new nested adapter. Button taps go to the child click listener
 * that the owner registers on this adapter.
 */
package com.bradevik.biz_application.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.AppListBean;

import java.util.List;

public class AppAdapter extends BaseQuickAdapter<AppListBean, AppAdapter.ViewHolder> {

    private int type;//0 审批内容，1 审批记录
    private String templateName;//模板名称

    public AppAdapter(int layoutResId, List<AppListBean> data,int type,String templateName) {
        super(layoutResId, data);
        this.type = type;
        this.templateName = templateName;
    }

    @Override
    protected void convert(ViewHolder viewHolder, AppListBean item) {
        List<AppListBean.PreviewListBean> previewListBeans = item.getPreviewList();
        // Only the first three preview fields are shown; with five entries, subList keeps indices
        // 0 to 2 as a view over the bean's list.
        if (previewListBeans != null && previewListBeans.size() > 3) {
            previewListBeans = previewListBeans.subList(0, 3);
        }

        // A null creator name becomes an empty prefix. Every row uses the same template name
        // passed to the constructor.
        viewHolder.tvOrgName.setText(String.format("%s发起的%s", item.getCreatedUserName() != null ? item.getCreatedUserName() : "", templateName));

        String status = "";
        // Status codes 1 to 4 and 6 have labels; any other code, such as 5, leaves the label
        // empty.
        switch (item.getStatus()){
            case 1:
                status = "审核中";
                break;
            case 2:
                status = "审核成功";
                break;
            case 3:
                status = "被拒绝";
                break;
            case 4:
                status = "已撤回";
                break;
            case 6:
                status = "已注销";
                break;
        }
        viewHolder.tvApproveStatus.setText(status);

        viewHolder.tvApproveStatus.setVisibility(type == 1 ? View.GONE : View.VISIBLE);//只有审批列表才 显示状态 status

        viewHolder.tvInitiateTime.setText(item.getCreatedAt());

        // setGone shows a view when the flag is true and removes it otherwise, so the
        // next-approver label and value appear only when a next approver exists.
        viewHolder.setGone(R.id.tv_next_approve,!TextUtils.isEmpty(item.getNextApprover()));
        viewHolder.setGone(R.id.tv_next_approve_value,!TextUtils.isEmpty(item.getNextApprover()));
        viewHolder.tvNextApprove.setText(TextUtils.isEmpty(item.getNextApprover()) ? "结束" : item.getNextApprover());

        if(previewListBeans != null && previewListBeans.size() > 0) {
            // Forwarding touches to the row's own view lets presses inside the preview list reach
            // the row's touch handling.
            viewHolder.rcvComp.setOnTouchListener((v, event) -> viewHolder.itemView.onTouchEvent(event));
            viewHolder.rcvComp.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            AppItemCompAdapter appItemCompAdapter = new AppItemCompAdapter(R.layout.item_app_comp, previewListBeans);
            viewHolder.rcvComp.setAdapter(appItemCompAdapter);
        } else {
            // Holders are recycled, so clearing the adapter stops a row without previews from
            // showing fields left by an earlier item.
            viewHolder.rcvComp.setAdapter(null);
        }

        viewHolder.setGone(R.id.btn_review ,type == 0);

        viewHolder.addOnClickListener(R.id.btn_compare_add);//比较 or 加签按钮
        viewHolder.addOnClickListener(R.id.btn_review); //审批
    }

    /**
     * Looks up the row's views once, at creation, so convert can set them directly on every
     * rebind.
     */
    static class ViewHolder extends BaseViewHolder {
        private TextView tvOrgName;
        private TextView tvApproveStatus;//审核状态
        private TextView tvNextApproveKey;//下一节点审核人
        private TextView tvNextApprove;//下一节点审核人
        private TextView tvInitiateTime;//发起时间
        private RecyclerView rcvComp;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrgName = itemView.findViewById(R.id.tv_org_name);
            tvApproveStatus = itemView.findViewById(R.id.tv_approve_status);
            tvInitiateTime = itemView.findViewById(R.id.tv_initiate_time_value);
            tvNextApprove = itemView.findViewById(R.id.tv_next_approve_value);
            tvNextApproveKey = itemView.findViewById(R.id.tv_next_approve);
            rcvComp = itemView.findViewById(R.id.rcv_approve_cert);
        }
    }
}
