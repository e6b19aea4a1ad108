/*
 * Shows the users of a process node as rows of name and phone number, one row per UserListBean, in
 * the layout the caller passes to the constructor.
 */
package com.bradevik.biz_application.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.bean.AppProcessNodeBean;

import java.util.List;

/**
 * 用户列表适配器
 */
public class CertMoreUserAdapter extends BaseQuickAdapter<AppProcessNodeBean.UserListBean, BaseViewHolder> {

    public CertMoreUserAdapter(int layoutResId, List<AppProcessNodeBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppProcessNodeBean.UserListBean item) {
        helper.setText(R.id.tv_user_name, item.getName());
        helper.setText(R.id.tv_user_phone_number, item.getPhoneNo());
    }
}
