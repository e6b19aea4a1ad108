/*
 * Binds each approval-process node to a timeline row with a title, operator and status label,
 * time, comment, and a blue or gray dot and line chosen by the node's flag. A node with a parallel
 * list also gets a nested vertical list driven by AppProcessChildNodeAdapter. A user-list entry
 * opens AppMoreUserActivity with that node's users. Several views depend on the row's position
 * against the current data size, so the last row is laid out differently.
 */
package com.bradevik.biz_application.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.activity.AppMoreUserActivity;
import com.bradevik.biz_application.bean.AppProcessNodeBean;

import java.util.ArrayList;
import java.util.List;

public class AppProcessNodeAdapter extends BaseQuickAdapter<AppProcessNodeBean, BaseViewHolder> {

    public AppProcessNodeAdapter(int layoutResId, @Nullable List<AppProcessNodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppProcessNodeBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // The label depends on both code and flag: a "sponsor" node uses one label pair and every
        // other code uses the other, each picking its first label when flag is true.
        String statusName = "";
        if (TextUtils.equals("sponsor", item.getCode())){
            statusName = item.isFlag() ? "已呈报" : "未呈报";
        }else
            statusName = item.isFlag() ? "已处理" : "未处理";
        // A flagged node shows organisation and candidate joined by a hyphen, an unflagged one
        // only the candidate; e.g. flag true, org "A", name "B" gives "A-B  (label)".
        helper.setText(R.id.tv_operator_name, (item.isFlag() ? item.getCandidateOrgName()+"-"+item.getCandidateName(): item.getCandidateName())+"  ("+statusName+")");
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getComments());
        helper.setImageResource(R.id.imv_dot, item.isFlag() ? R.drawable.blue_dot : R.drawable.gray_dot);
        helper.setBackgroundColor(R.id.tv_line, item.isFlag() ? mContext.getResources().getColor(R.color.blue) : mContext.getResources().getColor(R.color.divider_grey));
        // With three nodes, positions 0 and 1 show these views and position 2 hides them, so the
        // last row keeps only its title and dot.
        helper.setGone(R.id.tv_line, helper.getAdapterPosition() < getData().size()-1);
        helper.setGone(R.id.tv_comment, helper.getAdapterPosition() < getData().size()-1);
        helper.setGone(R.id.tv_operator_name, helper.getAdapterPosition() < getData().size()-1);
        helper.setGone(R.id.tv_date_time, helper.getAdapterPosition() < getData().size()-1);
        helper.setGone(R.id.tv_to_user_list, item.getUserList() !=null && item.getUserList().size() > 0);
        helper.setGone(R.id.rcv_nested_process, item.getParallelList() != null);
        // The later setGone wins, so tv_line is shown only on a row that is not the last and whose
        // node has no parallel list.
        helper.setGone(R.id.tv_line, helper.getAdapterPosition() < getData().size()-1 && item.getParallelList() == null);
        helper.getView(R.id.tv_to_user_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppMoreUserActivity.class);
                intent.putExtra("nodeName", item.getName());
                intent.putParcelableArrayListExtra("userList", new ArrayList<Parcelable>(item.getUserList()));
                mContext.startActivity(intent);
            }
        });

        RecyclerView rcvNestedProcess = helper.getView(R.id.rcv_nested_process);
        rcvNestedProcess.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new layout manager and child adapter are created on each bind, so a recycled row never
        // keeps the previous node's parallel entries.
        rcvNestedProcess.setAdapter(new AppProcessChildNodeAdapter(R.layout.item_app_process_child_node, item.getParallelList()));
    }
}
