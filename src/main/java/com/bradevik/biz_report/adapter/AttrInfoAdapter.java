/*
 * Binds each key/value pair to one row, with the key in tv_name and the value in tv_value.
 * GroupSiteCompAdapter uses it for the nested attribute list of each component row.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.commonlib.util.KeyValueViewBean;

import java.util.List;

public class AttrInfoAdapter extends BaseQuickAdapter<KeyValueViewBean, BaseViewHolder> {
    public AttrInfoAdapter(int layoutResId, List<KeyValueViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueViewBean item) {
        helper.setText(R.id.tv_name, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
