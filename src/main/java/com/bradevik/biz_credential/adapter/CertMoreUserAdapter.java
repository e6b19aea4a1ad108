/*
 * Binds each user of a process node to one list row showing the user's name and phone number,
 * using the layout passed to the constructor.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;

import java.util.List;

public class CertMoreUserAdapter extends BaseQuickAdapter<CertProcessNodeBean.UserListBean, BaseViewHolder> {
    public CertMoreUserAdapter(int layoutResId, List<CertProcessNodeBean.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertProcessNodeBean.UserListBean item) {
        helper.setText(R.id.tv_user_name, item.getName());
        helper.setText(R.id.tv_user_phone_number, item.getPhoneNo());
    }
}
