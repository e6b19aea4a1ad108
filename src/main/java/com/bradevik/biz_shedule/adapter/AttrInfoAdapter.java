/*
 * Renders each key-value pair as one row, with the key in the name view and the value in the value
 * view; GroupSiteCompAdapter uses it for the site attributes nested in each component row.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.commonlib.util.KeyValueViewBean;

import java.util.List;

public class AttrInfoAdapter extends BaseQuickAdapter<KeyValueViewBean, BaseViewHolder> {
    public AttrInfoAdapter(int layoutResId, @Nullable List<KeyValueViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueViewBean item) {
        helper.setText(R.id.tv_name, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
