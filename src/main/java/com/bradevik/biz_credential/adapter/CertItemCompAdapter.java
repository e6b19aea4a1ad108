/*
 * Binds each certificate preview entry to one list row by putting its name and value into two text
 * views, using the row layout that the caller passes to the constructor.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertListBean;

import java.util.List;

public class CertItemCompAdapter extends BaseQuickAdapter<CertListBean.PreviewListBean, BaseViewHolder> {
    public CertItemCompAdapter(int layoutResId, List<CertListBean.PreviewListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertListBean.PreviewListBean item) {
        helper.setText(R.id.tv_comp_name, item.getName());
        helper.setText(R.id.tv_comp_name_value, item.getValue());
    }
}
