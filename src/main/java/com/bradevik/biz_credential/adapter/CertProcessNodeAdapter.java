/*
 * Binds each step of an approval process as a timeline row. Each row has a title, a status text
 * built from the node code and its done flag, time, comment, a blue or grey dot and a connector
 * line. Rows other than the last show the operator, time, comment and connector, and the last row
 * hides them. A node with users gets a button that opens a screen with that list. A node with
 * parallel branches gets a nested vertical list bound by CertProcessChildNodeAdapter, rebuilt on
 * every bind.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.CertMoreUserActivity;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

public class CertProcessNodeAdapter extends BaseQuickAdapter<CertProcessNodeBean, BaseViewHolder> {

    public CertProcessNodeAdapter(int layoutResId, List<CertProcessNodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertProcessNodeBean item) {

        helper.setText(R.id.tv_title, item.getName());
        // The node whose code is "sponsor" gets submitted or not-submitted wording; every other
        // node gets approved or awaiting-approval wording, both chosen by the same done flag.
        String appendText =TextUtils.equals("sponsor",item.getCode())?(item.isFlag() ? "已呈报" : "未呈报"):(item.isFlag() ? "审批同意" : "待审批");
        // A done node puts the org name before the candidate, e.g. org "A" and candidate "B" give
        // "A-B  (status)"; an open node shows only the candidate name.
        helper.setText(R.id.tv_operator_name, (item.isFlag()?(item.getCandidateOrgName()+"-"+item.getCandidateName()):item.getCandidateName())+"  ("+appendText+")");
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getComments());
        helper.setImageResource(R.id.imv_dot, item.isFlag() ? R.drawable.blue_dot : R.drawable.gray_dot);
        helper.setBackgroundColor(R.id.tv_line, item.isFlag() ? mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));
        // setGone shows the view when the condition is true: in a list of 3, positions 0 and 1
        // show these four views and position 2 hides them.
        helper.setGone(R.id.tv_line, helper.getAdapterPosition() < getData().size() - 1);
        helper.setGone(R.id.tv_comment, helper.getAdapterPosition() < getData().size() - 1);
        helper.setGone(R.id.tv_operator_name, helper.getAdapterPosition() < getData().size() - 1);
        helper.setGone(R.id.tv_date_time, helper.getAdapterPosition() < getData().size() - 1);

        // The button appears only for a non-null, non-empty user list, so the copy in the click
        // handler below only runs for a node that has users.
        helper.setGone(R.id.tv_to_user_list, item.getUserList()!=null && item.getUserList().size()>0);
        // An empty but non-null parallel list still shows the nested list.
        helper.setGone(R.id.rcv_nested_process, item.getParallelList() != null);
        // This runs after the earlier tv_line call, so the connector line ends up shown only on a
        // row that is not the last and whose node has no parallel branches.
        helper.setGone(R.id.tv_line, helper.getAdapterPosition() < getData().size() - 1 && item.getParallelList() == null);

        helper.getView(R.id.tv_to_user_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CertMoreUserActivity.class);
                intent.putExtra("nodeName",item.getName());
                // The users are copied into a new ArrayList because this extra takes an ArrayList
                // of Parcelable values.
                intent.putParcelableArrayListExtra("userList", new ArrayList<>(item.getUserList()));
                mContext.startActivity(intent);
            }
        });

        RecyclerView rcvNestedProcess = helper.getView(R.id.rcv_nested_process);
        // A new layout manager and child adapter are made on each bind, so a recycled row does not
        // keep another node's branches.
        rcvNestedProcess.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<CertProcessNodeBean.ParallelListBean> parallelList = item.getParallelList();
        CertProcessChildNodeAdapter nestedAdapter = new CertProcessChildNodeAdapter(R.layout.item_cert_process_child_node, parallelList);
        rcvNestedProcess.setAdapter(nestedAdapter);
    }
}
