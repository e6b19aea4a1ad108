/*
 * Binds one row per parallel branch of a process, showing the latest node of each branch as a
 * timeline entry. The node's flag sets the dot image and the line colours. A tap on the parallel
 * link opens AppParallelNodeActivity with the branch's child nodes followed by a generated end
 * node.
 */
package com.bradevik.biz_application.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.activity.AppMoreUserActivity;
import com.bradevik.biz_application.activity.AppParallelNodeActivity;
import com.bradevik.biz_application.bean.AppProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

public class AppProcessChildNodeAdapter extends BaseQuickAdapter<AppProcessNodeBean.ParallelListBean, BaseViewHolder> {

    public AppProcessChildNodeAdapter(int layoutResId, List<AppProcessNodeBean.ParallelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppProcessNodeBean.ParallelListBean item) {
        final AppProcessNodeBean lastedNode = item.getLastestNode();
        if (lastedNode != null) {
            helper.setText(R.id.tv_child_title, lastedNode.getName());
            helper.setText(R.id.tv_child_comment, lastedNode.getComments());
            helper.setText(R.id.tv_child_date_time, lastedNode.getCreatedAt());
            helper.setText(R.id.tv_child_operate_name, lastedNode.getCandidateName());
            // A node whose flag is true gets the blue dot and blue lines, and any other node gets
            // the gray dot and divider-gray lines.
            helper.setImageResource(R.id.imv_child_dot, lastedNode.isFlag() ? R.drawable.blue_dot : R.drawable.gray_dot);
            helper.setBackgroundColor(R.id.tv_child_top_line, lastedNode.isFlag() ?
                    mContext.getResources().getColor(R.color.blue) :
                    mContext.getResources().getColor(R.color.divider_grey));
            helper.setBackgroundColor(R.id.tv_child_line, lastedNode.isFlag() ?
                    mContext.getResources().getColor(R.color.blue) :
                    mContext.getResources().getColor(R.color.divider_grey));

            helper.getView(R.id.tv_child_top_user_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AppMoreUserActivity.class);
                    intent.putExtra("nodeName", lastedNode.getName());
                    // The user list is copied into an ArrayList, because the parcelable-array-list
                    // extra requires that type.
                    intent.putParcelableArrayListExtra("userList", new ArrayList<>(lastedNode.getUserList()));
                    mContext.startActivity(intent);
                }
            });
            // BaseViewHolder.setGone hides the view when passed false, so the user-list entry is
            // hidden even though its listener is set.
            helper.setGone(R.id.tv_child_top_user_list, false);
        }
        // The top line is visible only on the row at adapter position 0.
        helper.setGone(R.id.tv_child_top_line, helper.getAdapterPosition() == 0);
        // The link to the parallel detail is shown only when the branch has at least one child
        // node.
        helper.setGone(R.id.tv_child_to_parallel, item.getChildList() != null && item.getChildList().size() > 0);
        helper.getView(R.id.tv_child_to_parallel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AppParallelNodeActivity.class);
                if (item.getChildList() != null && item.getChildList().size() > 0) {
                    // The child list is copied, so adding the end node does not change the
                    // branch's own list.
                    ArrayList<AppProcessNodeBean> nodeBeanDataList = new ArrayList<>(item.getChildList());
                    final AppProcessNodeBean lastNode = item.getChildList().get(item.getChildList().size() - 1);
                    AppProcessNodeBean bean = new AppProcessNodeBean();
                    bean.setName("并行流程结束");
                    if (lastNode != null) {
                        // The end node takes the last child's flag, so its dot and line colours
                        // match how far that branch has progressed. A null last child leaves the
                        // flag at its default.
                        bean.setFlag(lastNode.isFlag());
                    }
                    nodeBeanDataList.add(bean);
                    intent.putParcelableArrayListExtra("parallel_nodes", nodeBeanDataList);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
