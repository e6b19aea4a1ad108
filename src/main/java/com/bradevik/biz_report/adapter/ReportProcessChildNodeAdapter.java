/*
 * Binds the parallel branches nested under one process node and is created by
 * ReportProcessNodeAdapter for each node's parallel list. Each ParallelListBean row shows its
 * latest node, with a dot and connecting lines coloured blue or grey according to that node's
 * flag. A branch that has child nodes shows a link to ReportParallelNodeActivity. That activity
 * receives the child nodes plus one extra closing node appended at the end.
 */
package com.bradevik.biz_report.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.activity.ReportMoreUserActivity;
import com.bradevik.biz_report.activity.ReportParallelNodeActivity;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc: 流程节点详情并行内子流程
 * </pre>
 */

public class ReportProcessChildNodeAdapter extends BaseQuickAdapter<CertProcessNodeBean.ParallelListBean, BaseViewHolder> {

    public ReportProcessChildNodeAdapter(int layoutResId, List<CertProcessNodeBean.ParallelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CertProcessNodeBean.ParallelListBean item) {
        // All title, comment, time, operator, dot and line settings depend on a latest node; when
        // it is null, convert sets none of them.
        CertProcessNodeBean lastedNode = item.getLastestNode();
        if (lastedNode != null) {
            holder.setText(R.id.tv_child_title, lastedNode.getName());
            holder.setText(R.id.tv_child_comment, lastedNode.getComments());
            holder.setText(R.id.tv_child_date_time, lastedNode.getCreatedAt());
            holder.setText(R.id.tv_child_operate_name, lastedNode.getCandidateName());
            // A flag of true gives a blue dot and blue top and bottom lines; false gives a grey
            // dot and divider-grey lines.
            holder.setImageResource(R.id.imv_child_dot, lastedNode.isFlag() ? R.drawable.blue_dot : R.drawable.gray_dot);
            holder.setBackgroundColor(R.id.tv_child_top_line, lastedNode.isFlag() ?
                    mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));
            holder.setBackgroundColor(R.id.tv_child_line, lastedNode.isFlag() ?
                    mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));

            holder.getView(R.id.tv_child_top_user_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ReportMoreUserActivity.class);
                    intent.putExtra("nodeName", lastedNode.getName());
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // accepts only that type.
                    intent.putParcelableArrayListExtra("userList", new ArrayList<>(lastedNode.getUserList()));
                    mContext.startActivity(intent);
                }
            });
            // setGone with false hides the user-list link on branch rows, even though a click
            // listener is attached to it.
            holder.setGone(R.id.tv_child_top_user_list, false);
        }
        // Only the first branch shows the top line (setGone shows the view when true); it joins the
        // branches to the parent node, whose own line is hidden.
        holder.setGone(R.id.tv_child_top_line, holder.getAdapterPosition() == 0);//控制线的长短

        // The link shows only when the branch has at least one child node.
        holder.setGone(R.id.tv_child_to_parallel, item.getChildList() != null && item.getChildList().size() > 0);
        holder.getView(R.id.tv_child_to_parallel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReportParallelNodeActivity.class);
                // The listener is attached whatever the list holds, so the check is repeated here;
                // with a null or empty child list a tap does nothing.
                if (item.getChildList() != null && item.getChildList().size() > 0) {
                    ArrayList<CertProcessNodeBean> reportProcessNodeBeanArrayList = new ArrayList<>(item.getChildList());
                    //添加一个结束节点
                    CertProcessNodeBean lastNode = item.getChildList().get(item.getChildList().size() - 1);
                    CertProcessNodeBean bean = new CertProcessNodeBean();
                    bean.setName("并行流程结束");
                    if (lastNode != null) {
                        bean.setFlag(lastNode.isFlag());
                    }
                    reportProcessNodeBeanArrayList.add(bean);
                    intent.putParcelableArrayListExtra("parallel_nodes", reportProcessNodeBeanArrayList);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
