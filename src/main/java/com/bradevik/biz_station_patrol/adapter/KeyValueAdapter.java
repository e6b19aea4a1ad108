/*
 * Fills a two-column row from each KeyValueViewBean, putting the key text and the value text into
 * their own views.
 */
package com.bradevik.biz_station_patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.commonlib.util.KeyValueViewBean;

import java.util.List;

/**
 * StationCertAdapter creates one of these for every certificate row, each time that row is bound,
 * to show its preview fields.
 */
public class KeyValueAdapter extends BaseQuickAdapter<KeyValueViewBean, BaseViewHolder> {

    public KeyValueAdapter(int layoutResId,
                               List<KeyValueViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueViewBean item) {
        helper.setText(R.id.tv_key, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
