/*
 * Binds each parallel-branch entry of a process timeline from its latest node: name, comments,
 * time and operator, with dot and line colours chosen by the node's flag. A button, shown only
 * when the branch has child nodes, opens a parallel-node screen with those children plus an added
 * closing node.
 */
package com.bradevik.biz_credential.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.CertMoreUserActivity;
import com.bradevik.biz_credential.activity.CertParallelNodeActivity;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :流程节点子节点adapter
 * </pre>
 */
public class CertProcessChildNodeAdapter extends BaseQuickAdapter<CertProcessNodeBean.ParallelListBean, BaseViewHolder> {
    public CertProcessChildNodeAdapter(int layoutResId, List<CertProcessNodeBean.ParallelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CertProcessNodeBean.ParallelListBean item) {
        // If the branch has no latest node, the text fields, colours and user-list listener are
        // left unset in this bind.
        CertProcessNodeBean lastestNode = item.getLastestNode();
        if (null != lastestNode) {
            helper.setText(R.id.tv_child_title, lastestNode.getName());
            helper.setText(R.id.tv_child_comment, lastestNode.getComments());
            helper.setText(R.id.tv_child_date_time, lastestNode.getCreatedAt());
            helper.setText(R.id.tv_child_operate_name, lastestNode.getCandidateName());
            // The node's flag picks blue for the dot and both line segments, and grey otherwise.
            helper.setImageResource(R.id.imv_child_dot, lastestNode.isFlag() ? R.drawable.blue_dot : R.drawable.gray_dot);
            helper.setBackgroundColor(R.id.tv_child_top_line, lastestNode.isFlag() ? mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));
            helper.setBackgroundColor(R.id.tv_child_line, lastestNode.isFlag() ? mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));
            helper.getView(R.id.tv_child_top_user_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CertMoreUserActivity.class);
                    intent.putExtra("nodeName", lastestNode.getName());
                    // The user list is copied into a new ArrayList because the parcelable-list
                    // extra requires that type.
                    intent.putParcelableArrayListExtra("userList", new ArrayList<>(lastestNode.getUserList()));
                    mContext.startActivity(intent);
                }
            });
            // The user-list button is hidden on every row, even though its click handler is
            // attached.
            helper.setGone(R.id.tv_child_top_user_list, false);
        }
        // The top line segment is visible only on the first row.
        helper.setGone(R.id.tv_child_top_line, helper.getAdapterPosition() == 0 ? true : false);
        helper.setGone(R.id.tv_child_to_parallel, item.getChildList() != null && item.getChildList().size() > 0 ? true : false);
        // The listener is always attached but starts the screen only when the branch has children.
        helper.getView(R.id.tv_child_to_parallel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CertParallelNodeActivity.class);
                if (item.getChildList() != null && item.getChildList().size() > 0) {
                    // Copies the children and appends a closing node named "并行流程结束" whose flag
                    // follows the last child; for example, three children send four nodes under
                    // "parallel_nodes".
                    ArrayList<CertProcessNodeBean> parallelList = new ArrayList<>(item.getChildList());
                    CertProcessNodeBean lastNode = item.getChildList().get(item.getChildList().size() - 1);
                    CertProcessNodeBean nextNode = new CertProcessNodeBean();
                    nextNode.setName("并行流程结束");
                    if (lastNode != null) {
                        nextNode.setFlag(lastNode.isFlag());
                    }
                    parallelList.add(nextNode);

                    intent.putParcelableArrayListExtra("parallel_nodes", parallelList);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
