/*
 * Renders each EventTypeBean as a row with its name. BaseQuickAdapter's setGone makes the check
 * mark visible when the item is checked and removes it from the layout otherwise.
 */
package com.bradevik.biz_station_patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.bean.EventTypeBean;

import java.util.List;

public class EventTypeAdapter extends BaseQuickAdapter<EventTypeBean, BaseViewHolder> {
    public EventTypeAdapter(int layoutResId,
                               List<EventTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventTypeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Called again on each rebind, so a recycled row always reflects its current item's flag.
        helper.setGone(R.id.imv_checked, item.isChecked());
    }
}
