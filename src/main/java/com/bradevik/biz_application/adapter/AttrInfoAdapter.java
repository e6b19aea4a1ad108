/*
 * Binds each key-value pair into a two-text row, with the key in tv_name and the value in
 * tv_value.
 */
package com.bradevik.biz_application.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_application.R;
import com.bradevik.commonlib.util.KeyValueViewBean;

import java.util.List;

public class AttrInfoAdapter extends BaseQuickAdapter<KeyValueViewBean, BaseViewHolder> {
    public AttrInfoAdapter(int layoutResId, @Nullable List<KeyValueViewBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both texts are set on every bind, so a recycled row never keeps the previous pair's texts.
     */
    @Override
    protected void convert(BaseViewHolder helper, KeyValueViewBean item) {
        helper.setText(R.id.tv_name, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
