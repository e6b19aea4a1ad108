/*
 * Binds one operation log entry: title, operator, time and comment, plus a record link that is
 * shown only when the entry has history items and that opens ControlOperateRecordActivity for the
 * entry's id.
 */
package com.bradevik.biz_control.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.activity.ControlOperateRecordActivity;
import com.bradevik.biz_control.bean.ControlOperateLogBean;

import java.util.List;

public class ControlLogAdapter extends BaseQuickAdapter<ControlOperateLogBean, BaseViewHolder> {
    public ControlLogAdapter(int layoutResId, List<ControlOperateLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ControlOperateLogBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // A null user name gives an empty operator text; otherwise the user name is followed by
        // the operation name in parentheses.
        helper.setText(R.id.tv_operator_name, item.getUserName()==null?"":item.getUserName() + "(" + item.getOperateName() + ")");
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getComments());
        // setGone shows the link for a non-null, non-empty history list and hides it otherwise.
        helper.setGone(R.id.tv_operate_record, item.getCertInstanceHistoryList()!=null&&item.getCertInstanceHistoryList().size()>0);
        // The listener is replaced on every bind so a recycled row opens the item it now shows.
        helper.getView(R.id.tv_operate_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ControlOperateRecordActivity.class);
                // The entry id is passed under the key certOperateId.
                intent.putExtra("certOperateId", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
