/*
 * Lists the users of a certificate process node, binding each user's name and phone number into
 * the row layout supplied by the caller; the data list is handed straight to the base adapter and
 * nothing else is kept.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;

import java.util.List;

public class ReportMoreUserAdapter extends BaseQuickAdapter<CertProcessNodeBean.UserListBean, BaseViewHolder> {

    public ReportMoreUserAdapter(int layoutResId, List<CertProcessNodeBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertProcessNodeBean.UserListBean item) {
        helper.setText(R.id.tv_user_name, item.getName());
        helper.setText(R.id.tv_user_phone_number, item.getPhoneNo());
    }
}
