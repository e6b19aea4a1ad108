/*
 * Binds the main approval timeline. Each CertProcessNodeBean row shows its name, the operator with
 * a status label, time, comment, and a dot and line coloured by its flag. Rows with users get a
 * link to ReportMoreUserActivity. Rows with a parallel list host a nested
 * ReportProcessChildNodeAdapter. The row's position against getData().size() decides whether the
 * operator, time, comment and line are shown.
 */
package com.bradevik.biz_report.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.activity.ReportMoreUserActivity;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc: 流程节点详情
 * </pre>
 */

public class ReportProcessNodeAdapter extends BaseQuickAdapter<CertProcessNodeBean, BaseViewHolder> {
    public ReportProcessNodeAdapter(int layoutResId, List<CertProcessNodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CertProcessNodeBean item) {
        holder.setText(R.id.tv_title, item.getName());

        String result;

        // A node with code "sponsor" gets the submitted or not-submitted pair of labels; every
        // other node gets the approved or pending pair, chosen by isFlag.
        if (TextUtils.equals("sponsor", item.getCode())) {
            result = item.isFlag() ? "已呈报" : "未呈报";
        } else {
            result = item.isFlag() ? "审批同意" : "待审批";
        }

        // Flagged rows prefix the organisation name. Example: org "A", candidate "B", flag true on
        // a non-sponsor node gives "A-B  (审批同意)"; with flag false it is just "B  (待审批)".
        holder.setText(R.id.tv_operator_name, (item.isFlag() ? item.getCandidateOrgName() + "-" + item.getCandidateName() : item.getCandidateName())
                + "  (" + result + ")");
        holder.setText(R.id.tv_date_time, item.getCreatedAt());
        holder.setText(R.id.tv_comment, item.getComments());
        holder.setImageResource(R.id.imv_dot, item.isFlag() ? R.drawable.blue_dot : R.drawable.gray_dot);
        holder.setBackgroundColor(R.id.tv_line, item.isFlag() ?
                mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));
        // These views show only when position < size - 1. Example: with 3 nodes, positions 0 and 1
        // show them and the last row, position 2, hides them.
        holder.setGone(R.id.tv_line, holder.getAdapterPosition() < getData().size() - 1);
        holder.setGone(R.id.tv_comment, holder.getAdapterPosition() < getData().size() - 1);
        holder.setGone(R.id.tv_operator_name, holder.getAdapterPosition() < getData().size() - 1);
        holder.setGone(R.id.tv_date_time, holder.getAdapterPosition() < getData().size() - 1);

        // The user-list link shows only for a non-null, non-empty user list.
        holder.setGone(R.id.tv_to_user_list, item.getUserList() != null && item.getUserList().size() > 0);
        holder.setGone(R.id.rcv_nested_process, item.getParallelList() != null);
        // Overrides tv_line above, so tv_line shows only on a row that is not the last and whose
        // parallelList is null.
        holder.setGone(R.id.tv_line, holder.getAdapterPosition() < getData().size() - 1
                && item.getParallelList() == null);

        holder.getView(R.id.tv_to_user_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReportMoreUserActivity.class);
                intent.putExtra("nodeName", item.getName());
                intent.putParcelableArrayListExtra("userList", new ArrayList<>(item.getUserList()));
                mContext.startActivity(intent);
            }
        });

        // A new nested adapter is built on every bind; when parallelList is null, the nested list
        // was already hidden by the setGone above.
        RecyclerView rcvNested = holder.getView(R.id.rcv_nested_process);
        rcvNested.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        List<CertProcessNodeBean.ParallelListBean> parallelList = item.getParallelList();
        ReportProcessChildNodeAdapter adapter = new ReportProcessChildNodeAdapter(R.layout.item_report_process_child_node,
                parallelList);
        rcvNested.setAdapter(adapter);
    }
}
