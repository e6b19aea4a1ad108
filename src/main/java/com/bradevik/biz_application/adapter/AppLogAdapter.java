/*
 * Binds one operation log entry: organization name, operator with the operation text in brackets,
 * time and comment. A link to the detailed operation record shows only when the entry's operate
 * value is greater than 1.
 */
package com.bradevik.biz_application.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.activity.AppOperateRecordActivity;
import com.bradevik.biz_application.bean.AppOperateLogBean;

import java.util.List;

public class AppLogAdapter extends BaseQuickAdapter<AppOperateLogBean, BaseViewHolder> {


    public AppLogAdapter(int layoutResId, List<AppOperateLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppOperateLogBean item) {
        helper.setText(R.id.tv_title, item.getOrgName()==null?"":item.getOrgName());//组织名称
        // With a null creator name the whole operator line is empty, even when operate content
        // exists.
        String text = item.getCreatedUserName() !=null? (item.getCreatedUserName() + "(" + item.getOperateContent() +")"):"";
        helper.setText(R.id.tv_operator_name,text);
        helper.setText(R.id.tv_date_time, item.getCreatedAt());
        helper.setText(R.id.tv_comment, item.getLog());

        helper.setGone(R.id.tv_operate_record, item.getOperate() > 1);
        // The listener is set again on every bind, so on a recycled row it captures the current
        // item. The log id goes to the record screen as certOperateId, along with appId.
        helper.getView(R.id.tv_operate_record).setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AppOperateRecordActivity.class);
            intent.putExtra("certOperateId", item.getId());
            intent.putExtra("appId",item.getAppId());
            mContext.startActivity(intent);
        });
    }
}
